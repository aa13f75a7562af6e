/*
 * Robolectric tests for the static helpers imported from Utils, run against the Robolectric
 * application. setUp stores the application in RaltaTiaNdcSdk.appContext because the helpers use
 * that static context. Tests that replace shared static state, such as the default crash handler
 * or the SDK context, put it back or reset it themselves. The checks cover process and network
 * checks, manifest values, encodings, weighted picks, traffic diffs, device checks, crash
 * catching, the installation id and file helpers.
 */
package com.raltatia.datacollection;

import static com.raltatia.datacollection.utils.Utils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;

import com.raltatia.datacollection.exceptions.Exceptions;
import com.raltatia.datacollection.measurements.invariable.Installation;
import com.raltatia.datacollection.utils.PreferenceManager;
import com.raltatia.datacollection.utils.TrafficStats;
import com.raltatia.datacollection.utils.TrafficStatsTimed;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A minimal service so that setupService can create one for setSdkContextFromService.
     */
    public static class TestService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Before
    public void setUp() {
        RaltaTiaNdcSdk.appContext = app;
    }

    @Test
    public void networkStackAndProcessChecks() {
        assertTrue(isNetworkStackAvailable(app));
        assertFalse(isNdcBackgroundProcess(app));
        // Registering a process entry with this name at this process's pid makes the
        // background-process check report true.
        RunningAppProcessInfo info = new RunningAppProcessInfo("app:ndc_background", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(info));
        assertTrue(isNdcBackgroundProcess(app));
    }

    @Test
    public void versionAndTargetSdkOfTheApp() {
        // Under Robolectric the app reports version code 1 and target SDK 29, and a null context
        // gives -1 for both.
        assertEquals(1, getVersionCode(app));
        assertEquals(29, getTargetSdkVersion(app));
        assertEquals(-1, getVersionCode(null));
        assertEquals(-1, getTargetSdkVersion(null));
    }

    @Test
    public void encodings() {
        // One decode pass turns "%25" into "%", which leaves "a%20b", and a second pass gives "a
        // b".
        assertEquals("a%20b", urlDecodeRepeatedly("a%2520b", "UTF-8", 1));
        assertEquals("a b", urlDecodeRepeatedly("a%2520b", "UTF-8", 2));
        // Bytes 0, 127 and -1 (0xFF) come out as uppercase hex, two digits per byte.
        assertEquals("007FFF", new String(toHexString(new byte[] {0, 127, -1})));
        // RFC 4231, test case 2
        assertEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=", hmacSha256("what do ya want for nothing?", "Jefe"));
        assertTrue(isHttpsUrl("https://a.io"));
        assertFalse(isHttpsUrl("http://a.io"));
    }

    @Test
    public void weightedPick() {
        // A single non-zero weight picks index 0, a weight only at index 1 picks 1, and all-zero
        // weights give -1.
        assertEquals(0, pickWeightedIndex(new int[] {100}));
        assertEquals(1, pickWeightedIndex(new int[] {0, 100}));
        assertEquals(-1, pickWeightedIndex(new int[] {0, 0}));
    }

    @Test
    public void trafficDiffAndJson() throws Exception {
        // The diff is the second value minus the first for each field, 15-10=5 and 50-20=30, and
        // the JSON array appends the time 99.
        TrafficStats diff = diffTrafficStats(new TrafficStats(10, 20), new TrafficStats(15, 50));
        assertEquals("[5,30,99]", trafficToJson(new TrafficStatsTimed(diff, 99)).toString());
    }

    @Test
    public void deviceChecks() {
        // On release 7.1.1 both listed models count as buggy and a Pixel does not, while on 8.0
        // even a listed model does not.
        ShadowBuild.setVersionRelease("7.1.1");
        ShadowBuild.setModel("zte blade a330");
        assertTrue(isKnownBuggyDevice());
        ShadowBuild.setModel("TECNO KB7");
        assertTrue(isKnownBuggyDevice());
        ShadowBuild.setModel("Pixel");
        assertFalse(isKnownBuggyDevice());
        ShadowBuild.setVersionRelease("8.0");
        ShadowBuild.setModel("Z982");
        assertFalse(isKnownBuggyDevice());
        assertTrue(isOreoOrLater());
        // Setting SDK_INT to 25, below Oreo's 26, flips the Oreo check.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        assertFalse(isOreoOrLater());
    }

    @Test
    public void sdkContextIsTheApplication() {
        // Clearing the field before each call proves that the call set it, and both an activity
        // and a service yield the application context.
        RaltaTiaNdcSdk.appContext = null;
        setSdkContext(Robolectric.buildActivity(Activity.class).get());
        assertSame(app, RaltaTiaNdcSdk.appContext);
        RaltaTiaNdcSdk.appContext = null;
        setSdkContextFromService(Robolectric.setupService(TestService.class));
        assertSame(app, RaltaTiaNdcSdk.appContext);
    }

    @Test
    public void crashCatcherKeepsTheMessageAndCallsThePreviousHandler() {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> seen = new ArrayList<>();
        // The recording handler is installed first so that the crash catcher takes it as the
        // previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> seen.add(crash));
        try {
            initCrashCatcher(app);
            RuntimeException crash = new RuntimeException("boom");
            // Calls the handler that initCrashCatcher installed.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            // The crash message is kept in Exceptions through the PreferenceManager instance.
            assertEquals("boom", Exceptions.getInstance(PreferenceManager.InstanceHolder.INSTANCE).message);
            assertEquals(Arrays.asList(crash), seen);
        } finally {
            // Clearing the catcher's static instance and restoring the handler keeps this test's
            // state out of the others.
            CrashCatcher.instance = null;
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void installationId() {
        // Fresh preferences hold no installation id, and writing 42 under ID_KEY makes it readable
        // and the check false.
        assertTrue(hasNoInstallationId());
        PreferenceManager.InstanceHolder.INSTANCE.preferences().edit().putInt(Installation.ID_KEY, 42).commit();
        assertEquals(42, Installation.getInstance().getInstallationId());
        assertFalse(hasNoInstallationId());
    }

    @Test
    public void files() throws Exception {
        // Empty content is not written and returns false.
        assertFalse(writeContentToFile(app, "out.txt", ""));
        assertTrue(writeContentToFile(app, "out.txt", "hello"));
        assertEquals("hello", new String(Files.readAllBytes(app.getFileStreamPath("out.txt").toPath())));
        File file = new File(app.getFilesDir(), "made.txt");
        createFileIfMissing(file.getPath());
        assertTrue(file.exists());
        // Calling it on an existing file keeps its five bytes.
        createFileIfMissing(app.getFileStreamPath("out.txt").getPath());
        assertEquals(5, app.getFileStreamPath("out.txt").length());
    }
}
