/*
 * Declares Retrofit HTTP calls for accounts: profile, devices, session, guest, email and social
 * sign-in, password change or reset, nickname and withdrawal. Each method takes a Kotlin
 * Continuation last and returns Object, the Java shape of a suspend function, so Retrofit runs it
 * as a suspending call. Because results are wrapped in Response, HTTP error statuses come back as
 * a Response to inspect rather than as exceptions. Paths have no leading slash, so Retrofit
 * resolves them against the base URL's path.
 */
package network.api;

import com.gardarix.yonder.data.entity.auth.AuthTokenExtensionEntity;
import com.gardarix.yonder.data.entity.auth.GoogleAccessToken;
import com.gardarix.yonder.data.entity.auth.NicknameEntity;
import com.gardarix.yonder.data.entity.auth.NicknameRequestBody;
import com.gardarix.yonder.data.entity.auth.UserEntity;
import com.gardarix.yonder.data.entity.auth.UserEntity.SignUpUserEntity.EmailUserEntity;
import com.gardarix.yonder.data.entity.auth.UserEntity.SignUpUserEntity.SnsUserEntity;
import com.gardarix.yonder.data.entity.auth.UserProfileEntity;
import com.gardarix.yonder.data.entity.device.RegisteredDeviceInfoEntity;
import com.gardarix.yonder.data.repository.auth.EmailLoginBody;
import com.gardarix.yonder.data.repository.auth.RegistrationBody;
import com.gardarix.yonder.data.repository.auth.ResetEmailPasswordBody;
import com.gardarix.yonder.data.repository.auth.UpdateProfileRequestBody;
import com.gardarix.yonder.data.repository.device.RegisterDeviceRequestBody;
import com.gardarix.yonder.data.repository.login.email.EmailSignUpRequestBody;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthApi {
	@GET("v1/profile")
	Object getProfile(Continuation<? super Response<UserProfileEntity>> continuation);

	/**
	 * The request body is serialized by whichever converter the Retrofit instance was built with.
	 */
	@POST("v1/users/device")
	Object registerDevice(@Body RegisterDeviceRequestBody registerDeviceRequestBody, Continuation<? super Response<RegisteredDeviceInfoEntity>> continuation);

	/**
	 * Returns the same entity type as registerDevice, with currentDeviceKey sent as a query
	 * parameter.
	 */
	@GET("v1/users/devices")
	Object getDevices(@Query("currentDeviceKey") String currentDeviceKey, Continuation<? super Response<RegisteredDeviceInfoEntity>> continuation);

	/**
	 * This DELETE carries no body; both the device to remove and the caller's key go in the query
	 * string.
	 */
	@DELETE("v1/users/device")
	Object unregisterDevice(@Query("deviceSeq") int deviceSeq, @Query("currentDeviceKey") String currentDeviceKey, Continuation<? super Response<RegisteredDeviceInfoEntity>> continuation);

	@POST("v1/session")
	Object getSession(Continuation<? super Response<AuthTokenExtensionEntity>> continuation);

	/**
	 * The token travels as an authToken query parameter, not in the body.
	 */
	@POST("v1/oauth2/exchange/google")
	Object exchangeGoogleToken(@Query("authToken") String authToken, Continuation<? super Response<GoogleAccessToken>> continuation);

	@POST("v1/join/guest")
	Object joinAsGuest(Continuation<? super Response<UserEntity.GuestUserEntity>> continuation);

	/**
	 * With Response<Unit>, only the status code and headers carry information.
	 */
	@POST("v1/logout")
	Object logout(Continuation<? super Response<Unit>> continuation);

	/**
	 * Retrofit URL-encodes snsCode and substitutes it into the {snsCode} path segment.
	 */
	@POST("v1/oauth2/token/{snsCode}")
	Object requestSnsToken(@Path("snsCode") String snsCode, @Body RegistrationBody registrationBody, Continuation<? super Response<UserEntity.SignUpUserEntity.SnsUserEntity>> continuation);

	@POST("v1/change/password/init")
	Object initPasswordChange(Continuation<? super Response<Unit>> continuation);

	@POST("v1/join/email/init")
	Object initEmailSignUp(@Body EmailSignUpRequestBody emailSignUpRequestBody, Continuation<? super Response<Unit>> continuation);

	@POST("v1/login/email")
	Object loginWithEmail(@Body EmailLoginBody emailLoginBody, Continuation<? super Response<UserEntity.SignUpUserEntity.EmailUserEntity>> continuation);

	@POST("v1/reset/password/init")
	Object initPasswordReset(@Body ResetEmailPasswordBody resetEmailPasswordBody, Continuation<? super Response<Unit>> continuation);

	/**
	 * The outcome is read from the status code alone, since the body type is Unit.
	 */
	@POST("v1/profile/nickname/validate")
	Object validateNickname(@Body NicknameRequestBody nicknameRequestBody, Continuation<? super Response<Unit>> continuation);

	/**
	 * With Response<Void>, no body is parsed and the caller checks the status.
	 */
	@PUT("v1/profile")
	Object updateProfile(@Body UpdateProfileRequestBody updateProfileRequestBody, Continuation<? super Response<Void>> continuation);

	@PUT("v1/profile/nickname")
	Object updateNickname(@Body NicknameRequestBody nicknameRequestBody, Continuation<? super Response<NicknameEntity>> continuation);

	/**
	 * A DELETE with no body and no parameters.
	 */
	@DELETE("v1/withdraw")
	Object withdraw(Continuation<? super Response<Void>> continuation);
}
