/*
 * Tests the SDK's Moshi adapters, its consent API over HTTP and its initialization, against a
 * ConsentServer started once per class on a free port. The server's address is published in
 * "bravovia.url". The adapter tests cover round trips, the error message for a missing or null
 * required key, and the defaults used for absent keys. call() lets Java invoke Kotlin suspend
 * functions by passing a Continuation and waiting on a CompletableFuture.
 */
package io.bravovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpServer;

import io.bravovia.api.models.Network;
import io.bravovia.api.models.Response;
import io.bravovia.config.models.Config;
import io.bravovia.config.models.ConfigRequest;
import io.bravovia.consent.api.ConsentApi;
import io.bravovia.consent.api.ConsentApiHolder;
import io.bravovia.consent.models.ConsentData;
import io.bravovia.consent.models.ConsentRequest;
import io.bravovia.consent.models.ConsentSettings;
import io.bravovia.core.api.ServiceLocator;
import io.bravovia.models.ClientInfo;
import io.bravovia.models.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ConsentServer;

@RunWith(RobolectricTestRunner.class)
public class BravoviaTest {
    /**
     * A fixed instant gives date strings that are the same on every run.
     */
    private static final Date DATE = new Date(1700000000000L);
    /**
     * A single server serves every test in the class, so any state it keeps carries over between
     * tests.
     */
    private static HttpServer server;
    /**
     * Taken from ServiceLocator so the tests use the same adapters as the SDK.
     */
    private final Moshi moshi = ServiceLocator.moshi();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ConsentServer.start(0);
        System.setProperty("bravovia.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void adaptersRoundTripThroughMoshi() throws Exception {
        JsonAdapter<Config> configs = moshi.adapter(Config.class);
        // A Network with no fields serialises as {}, and dates are written in ISO-8601 UTC with
        // milliseconds.
        String json = configs.toJson(new Config(new ConsentData(true, DATE), Arrays.asList(new Network())));
        assertEquals("{\"consent\":{\"granted\":true,\"date\":\"2023-11-14T22:13:20.000Z\"},\"networks\":[{}]}", json);
        Config config = configs.fromJson(json);
        assertTrue(config.getConsent().getGranted());
        assertEquals(DATE, config.getConsent().getDate());
        assertEquals(1, config.getNetworks().size());

        JsonAdapter<ConfigRequest> configRequests = moshi.adapter(ConfigRequest.class);
        json = configRequests.toJson(new ConfigRequest("a", new ClientInfo(), new DeviceInfo(), "u", "1.0"));
        assertEquals("{\"asset\":\"a\",\"client\":{},\"device\":{},\"uid\":\"u\",\"version\":\"1.0\"}", json);
        assertEquals("1.0", configRequests.fromJson(json).getVersion());

        JsonAdapter<ConsentRequest> consentRequests = moshi.adapter(ConsentRequest.class);
        json = consentRequests.toJson(new ConsentRequest("a", false, DATE, "u"));
        assertEquals("{\"asset\":\"a\",\"granted\":false,\"date\":\"2023-11-14T22:13:20.000Z\",\"uid\":\"u\"}", json);
        ConsentRequest request = consentRequests.fromJson(json);
        assertEquals("u", request.getUid());
        assertEquals(DATE, request.getDate());
    }

    @Test
    public void adaptersNameTheMissingOrNullKey() throws Exception {
        // Moshi names the key in its message, with "Required value" for an absent key and
        // "Non-null value ... was null" for an explicit null.
        assertFails("Required value 'uid' missing", ConfigRequest.class, "{\"asset\":\"a\",\"client\":{},\"device\":{}}");
        assertFails("Required value 'granted' missing", ConsentData.class, "{\"date\":\"2023-11-14T22:13:20Z\"}");
        assertFails("Non-null value 'date' was null", ConsentRequest.class,
                "{\"asset\":\"a\",\"granted\":true,\"date\":null,\"uid\":\"u\"}");
        assertFails("Non-null value 'networks' was null", Config.class, "{\"networks\":null}");
    }

    @Test
    public void absentKeysTakeTheirDefaults() throws Exception {
        // Unknown keys are ignored, a missing consent is null and missing networks become an empty
        // list.
        Config config = moshi.adapter(Config.class).fromJson("{\"extra\":1}");
        assertNull(config.getConsent());
        assertEquals(0, config.getNetworks().size());
        // The default date is taken when the JSON is parsed, so it falls between the two clock
        // reads.
        long before = System.currentTimeMillis();
        ConsentData consent = moshi.adapter(ConsentData.class).fromJson("{\"granted\":false}");
        assertTrue(consent.getDate().getTime() >= before);
        assertTrue(consent.getDate().getTime() <= System.currentTimeMillis());
    }

    @Test
    public void consentApiPostsUpdatesAndGetsSettings() throws Exception {
        ConsentApi api = ConsentApiHolder.getApi();
        // The update reply echoes the request data back as a map.
        Response<Object> updated = call(c -> api.updateConsent(new ConsentRequest("game", true, DATE, "u1"), c));
        assertEquals("u1", ((Map<?, ?>) updated.getData()).get("uid"));
        call(c -> api.updateConsent(new ConsentRequest("game", false, DATE, "u2"), c));
        // After one granted and one refused update, the settings report 2 consents, 1 of them
        // granted.
        Response<ConsentSettings> settings = call(c -> api.getSettings("game", "de_DE", c));
        assertEquals("de_DE", settings.getData().getLocale());
        assertEquals(2, settings.getData().getConsents());
        assertEquals(1, settings.getData().getGranted());
    }

    @Test
    public void initializeRunsWaitersAndStartFetchesSettings() throws Exception {
        List<String> ran = new ArrayList<>();
        // A waiter registered before initialize does not run yet, while initialize runs its
        // callback and then the queued waiter, and a later waiter runs at once, giving callback,
        // early, late.
        Bravovia.waitForInitialization(() -> add(ran, "early"));
        assertTrue(ran.isEmpty());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bravovia.initialize(activity, "quiz", true, () -> add(ran, "callback"));
        Bravovia.waitForInitialization(() -> add(ran, "late"));
        assertEquals(Arrays.asList("callback", "early", "late"), ran);

        Bravovia.start(activity);
        // start fetches the settings asynchronously, so this polls up to 200 times at 50 ms, about
        // ten seconds.
        for (int i = 0; i < 200 && Bravovia.settings == null; i++) {
            Thread.sleep(50);
        }
        assertEquals("quiz", Bravovia.settings.getAsset());
        assertEquals(Locale.getDefault().toString(), Bravovia.settings.getLocale());
    }

    /**
     * Returns Unit because the callbacks are Kotlin functions.
     */
    private static Unit add(List<String> ran, String name) {
        ran.add(name);
        return Unit.INSTANCE;
    }

    private void assertFails(String message, Class<?> type, String json) throws Exception {
        try {
            moshi.adapter(type).fromJson(json);
            // fail throws an AssertionError, which the catch below does not take, so a successful
            // parse fails the test.
            fail(json);
        } catch (JsonDataException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }

    /** Calls a suspending API method and waits for its result. */
    private static <T> T call(Function<Continuation<T>, Object> method) throws Exception {
        CompletableFuture<Object> done = new CompletableFuture<>();
        // The Continuation is passed as the suspend function's last argument and completes the
        // future when the call resumes.
        Object result = method.apply(new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                done.complete(value);
            }
        });
        // A call that finishes without suspending returns its result directly instead of resuming.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            done.complete(result);
        }
        // Waits at most ten seconds, otherwise a TimeoutException is thrown.
        result = done.get(10, TimeUnit.SECONDS);
        // A Result failure is rethrown here, and any other value is returned with an unchecked
        // cast.
        ResultKt.throwOnFailure(result);
        return (T) result;
    }
}
