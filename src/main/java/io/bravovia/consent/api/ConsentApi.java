/*
 * Declares the consent HTTP endpoints for Retrofit: fetching consent settings for an asset and
 * locale, and posting a consent update as the request body. The trailing Continuation parameter
 * makes each method a Kotlin suspend call.
 */
package io.bravovia.consent.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.bravovia.api.models.Response;
import io.bravovia.consent.models.ConsentRequest;
import io.bravovia.consent.models.ConsentSettings;

import kotlin.coroutines.Continuation;

public interface ConsentApi {
    @GET("consent/settings")
    Object getSettings(
        @Query("asset") String asset,
        @Query("locale") String locale,
        Continuation<? super Response<ConsentSettings>> continuation
    );

    @POST("consent/update")
    Object updateConsent(@Body ConsentRequest consentRequest, Continuation<? super Response<Object>> continuation);
}
