package io.bravovia;

import android.app.Activity;
import android.content.Context;

import io.bravovia.api.models.Response;
import io.bravovia.consent.api.ConsentApiHolder;
import io.bravovia.consent.models.ConsentSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

/** The SDK's entry point: initialize once, then start from an activity to fetch the consent settings. */
public final class Bravovia {
    private static final List<Function0<Unit>> waiters = new ArrayList<>();
    private static Context context;
    private static String assetKey;
    private static boolean ready;
    /** The consent settings of the asset, once start has fetched them. */
    public static volatile ConsentSettings settings;

    public static void initialize(Context context, String assetKey, boolean option) {
        initialize(context, assetKey, option, null);
    }

    /** Keeps the application context and asset key, then runs callback and the queued waiters. */
    public static void initialize(Context context, String assetKey, boolean option, Function0<Unit> callback) {
        List<Function0<Unit>> queued;
        synchronized (Bravovia.class) {
            Context app = context.getApplicationContext();
            Bravovia.context = app != null ? app : context;
            Bravovia.assetKey = assetKey;
            ready = true;
            queued = new ArrayList<>(waiters);
            waiters.clear();
        }
        if (callback != null) {
            callback.invoke();
        }
        for (Function0<Unit> waiter : queued) {
            waiter.invoke();
        }
    }

    /** Runs waiter now if the SDK is initialized, else once it is. */
    public static void waitForInitialization(Function0<Unit> waiter) {
        synchronized (Bravovia.class) {
            if (!ready) {
                waiters.add(waiter);
                return;
            }
        }
        waiter.invoke();
    }

    /** Fetches the consent settings for the asset and the device's locale; a failure is ignored. */
    public static void start(Activity activity) {
        Continuation<Response<ConsentSettings>> keep = new Continuation<Response<ConsentSettings>>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                if (!(result instanceof Result.Failure)) {
                    settings = ((Response<ConsentSettings>) result).getData();
                }
            }
        };
        Object result = ConsentApiHolder.getApi().getSettings(assetKey, Locale.getDefault().toString(), keep);
        // A call that completes before it suspends returns its value instead of resuming.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            keep.resumeWith(result);
        }
    }
}
