package io.bravovia.consent.api;

import f0.l0.a;
import f0.l0.e_2;
import f0.l0.l_2;
import f0.l0.q_2;

import io.bravovia.api.models.Response;
import io.bravovia.consent.models.ConsentRequest;
import io.bravovia.consent.models.ConsentSettings;

import u.n.d_2;

/**
 * Both methods end with a continuation parameter typed for a Response of the payload. The declared
 * return type is Object.
 */
public interface ConsentApi {
    @e_2("consent/settings")
    Object getSettings(
        @q_2("asset") String asset,
        @q_2("locale") String locale,
        d_2<? super Response<ConsentSettings>> continuation
    );

    @l_2("consent/update")
    Object updateConsent(@a ConsentRequest consentRequest, d_2<? super Response<Object>> continuation);
}
