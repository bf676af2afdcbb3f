/*
 * Posts for the terms agreement, sending the Cookie header value the caller passes in. Its path
 * starts with auth/ instead of v1/.
 */
package network.api;

import com.gardarix.yonder.data.entity.terms.TermsAgreementEntity;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface NoAuthCookieApi {
	@POST("auth/v1/users/terms")
	Object getTermsAgreement(@Header("Cookie") String cookie, Continuation<? super Response<TermsAgreementEntity>> continuation);
}
