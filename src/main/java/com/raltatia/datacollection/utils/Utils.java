/*
 * Gathers stateless static helpers used by a data-collection SDK. These cover package metadata
 * lookups that return -1 on failure, device and process checks, and encoding helpers such as hex
 * output, a Base64 HMAC-SHA256 and repeated URL decoding. Other helpers diff network traffic
 * counters and turn them into JSON, pick a random index from percentage weights, write or create
 * files, and set up static singletons such as the crash catcher and the shared application
 * context. The only state held here is the blockedModels list, which isKnownBuggyDevice reads.
 */
package com.raltatia.datacollection.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Base64;

import com.raltatia.datacollection.CrashCatcher;
import com.raltatia.datacollection.CrashReporter;
import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.exceptions.Exceptions;
import com.raltatia.datacollection.measurements.invariable.Installation;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

public class Utils {

    /**
     * Holds upper-case model names matched exactly by isKnownBuggyDevice. The list is public and
     * mutable, so entries can be added at runtime.
     */
    public static List<String> blockedModels = new ArrayList<String>();
    static {
        blockedModels.add("Z982");
        blockedModels.add("N9560");
        blockedModels.add("N9137");
        blockedModels.add("ZTE BLADE A330");
    }

    /**
     * Reads versionCode from this app's own package info. A missing package, or a null context
     * that throws NullPointerException, yields -1.
     */
    public static int getVersionCode(final Context context) {
        try {
            String packageName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * Restores the interrupt flag after an interrupt, so isThreadStopped and other callers still
     * see that the thread was interrupted.
     */
    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Decodes the string `attempts` times. For example, "%2541" becomes "%41" after one pass and
     * "A" after two. If the encoding is unsupported, that pass leaves the string unchanged, and
     * zero attempts returns the input as it is.
     */
    public static String urlDecodeRepeatedly(String encodedString, String encoding,
                                             int attempts) {
        for (int i = 0; i < attempts; i++) {
            try {
                encodedString = URLDecoder.decode(encodedString, encoding);
            } catch (UnsupportedEncodingException e) {
                // no-op
            }
        }
        return encodedString;
    }

    /**
     * Writes two upper-case hex characters per byte, high nibble first. The 0xFF mask stops sign
     * extension, so byte -1 gives "FF" and 0x0A gives "0A". An empty array gives an empty result.
     */
    public static char[] toHexString(byte[] urlEncode) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[urlEncode.length * 2];
        for (int j = 0; j < urlEncode.length; j++) {
            int v = urlEncode[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return hexChars;
    }

    /**
     * A null thread counts as stopped.
     */
    public static boolean isThreadStopped(Thread backgroundThread) {
        return backgroundThread == null || backgroundThread.isInterrupted();
    }

    /**
     * The array order is received bytes, transmitted bytes, then timestamp.
     */
    public static JSONArray trafficToJson(TrafficStatsTimed traffic) {
        return new JSONArray()
                .put(traffic.stats.rx)
                .put(traffic.stats.tx)
                .put(traffic.timestamp);
    }

    /**
     * Treats the weights as percentages and draws a value from 1 to 100. With {20, 50, 30}, a draw
     * of 15 gives 0, 21 gives 1 (21 > 20 and 21 <= 70), and 71 gives 2. A zero weight is never
     * picked, and if the weights sum to less than 100 a high draw returns -1.
     */
    public static int pickWeightedIndex(final int[] weights) {
        final Random generator = new Random();
        final int rand = generator.nextInt(100) + 1; //1 -> 101 bound
        int total = 0; //accumulator
        for (int i = 0; i < weights.length; i++) {
            if (rand > total && rand <= (weights[i] + total)) {
                return i;
            }
            total += weights[i];
        }
        return -1;
    }

    /**
     * Returns true only on release "7.1.1" when the upper-cased model is in blockedModels or
     * starts with "TECNO". A null model becomes "", which matches neither.
     */
    public static boolean isKnownBuggyDevice() {
        final String model = Build.MODEL != null ? Build.MODEL.toUpperCase() : "";
        return Build.VERSION.RELEASE.equals("7.1.1") && ( // seems to be only android NOUGAT devices
                       blockedModels.contains(model) || model.startsWith("TECNO")
        );
    }

    /**
     * Reads the target SDK from the application info. It returns -1 on the same failures as
     * getVersionCode.
     */
    public static int getTargetSdkVersion(final Context context) {
        try {
            String packageName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * Both -1 and 0 are treated as "no id assigned".
     */
    public static boolean hasNoInstallationId() {
        int installationId = Installation.getInstance().getInstallationId();
        return installationId == -1 || installationId == 0;
    }

    /**
     * The key and data bytes use the platform default charset. Base64.DEFAULT ends the output with
     * a newline, which trim removes. An unavailable algorithm or a rejected key returns "".
     */
    public static String hmacSha256(final String data, final String secret) {
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secretKey);
            return new String(Base64.encode(sha256_HMAC.doFinal(data.getBytes()), Base64.DEFAULT)).trim();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            return "";
        }
    }

    public static boolean isHttpsUrl(final String url) {
        return url.startsWith("https://");
    }

    /**
     * Returns at once if a catcher already exists. Otherwise it creates the reporter once and
     * passes it to a new CrashCatcher, so repeated calls keep a single pair.
     */
    public static void initCrashCatcher(final Context context) {
        if (CrashCatcher.instance != null) {
            return;
        }
        String crashMessage = Exceptions.getInstance(PreferenceManager.InstanceHolder.INSTANCE).message;
        if (CrashReporter.instance == null) {
            CrashReporter.instance = new CrashReporter();
        }
        CrashReporter crashReporter = CrashReporter.instance;
        if (CrashCatcher.instance == null) {
            CrashCatcher.instance = new CrashCatcher(crashReporter);
        }
    }

    /**
     * Stores the service's application context rather than the service itself.
     */
    public static void setSdkContextFromService(Service context) {
        RaltaTiaNdcSdk.appContext = context.getApplicationContext();
    }

    public static void noOp() { }

    /**
     * An Application is kept as it is; any other context is swapped for its application context,
     * so the static field never holds an activity.
     */
    public static void setSdkContext(Context context) {
        // make sure we have application context over activity context
        Context sdkContext = context instanceof Application
                ? context
                : context.getApplicationContext();
        RaltaTiaNdcSdk.appContext = sdkContext;
    }

    /**
     * Looks up this process's own entry among the running processes. It is true only when that
     * entry's name contains "ndc_background". A missing manager, a null list, or no matching pid
     * all give false.
     */
    public static boolean isNdcBackgroundProcess(final Context context) {
        final int myPid = Process.myPid();
        final ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> pids = activityManager == null
                                           ? new ArrayList<RunningAppProcessInfo>()
                                           : activityManager.getRunningAppProcesses();
        if (pids == null) {
            // it can be null
            pids = new ArrayList<>();
        }
        for (RunningAppProcessInfo processInfo : pids) {
            if (processInfo.pid == myPid) {
                return processInfo.processName != null &&
                        processInfo.processName.contains("ndc_background");
            }
        }
        return false;
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Building an ExoPlayer track selector shows whether those classes load. NoClassDefFoundError
     * is an Error, not an Exception, so it needs its own catch to return false when the library is
     * absent.
     */
    public static boolean isNetworkStackAvailable(final Context context) {
        try{
            final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            final AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(
                    bandwidthMeter,
                    10000,
                    25000,
                    25000,
                    0.75F,
                    0.75F,
                    2000L,
                    Clock.DEFAULT);
            new DefaultTrackSelector(factory);
            return true;
        } catch (final NoClassDefFoundError ncdfe){
            return false;
        } catch (final Exception e){
            return false;
        }
    }

    /**
     * Empty content returns false without touching the file. MODE_PRIVATE replaces any existing
     * file of that name, and the stream is closed in finally whether the write succeeds or fails.
     */
    public static boolean writeContentToFile(final Context context, final String fileName, final String content) {
        if (content.isEmpty()) {
            return false;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(content.getBytes());
            return true;
        } catch (IOException | NullPointerException e) {
            return false;
        } finally {
            FileUtils.closeQuietly(outputStream);
        }
    }


    /**
     * Subtracts each start counter from its finish counter. For example, rx 1500 then 4000 gives
     * 2500.
     */
    public static TrafficStats diffTrafficStats(TrafficStats start, TrafficStats finish) {
        long rx = finish.rx - start.rx;
        long tx = finish.tx - start.tx;
        return new TrafficStats(rx, tx);
    }

    /**
     * Creates an empty file only when none exists. Parent directories are not created, and an
     * IOException is swallowed, so callers cannot tell whether the file now exists.
     */
    public static void createFileIfMissing(final String path) {
        final File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (final IOException e) {
                // ignored
            }
        }
    }

}
