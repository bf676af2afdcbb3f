/*
 * Declares suspending calls that read, update and bind push settings for a device id.
 */
package network.api;

import com.gardarix.yonder.data.entity.setting.DevicePushSettingEntity;
import com.gardarix.yonder.data.entity.setting.PushSettingResultEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface PushApi {
	/**
	 * deviceId is sent as a query parameter.
	 */
	@GET("v1/push/device")
	Object getDevicePushSettings(@Query("deviceId") String deviceId, Continuation<? super Response<DevicePushSettingEntity>> continuation);

	/**
	 * Sends the same entity type that getDevicePushSettings returns, so a setting that was read
	 * can be edited and put back.
	 */
	@PUT("v1/push/device")
	Object updatePushSettings(@Body DevicePushSettingEntity devicePushSettingEntity, Continuation<? super Response<PushSettingResultEntity>> continuation);

	/**
	 * Only the status matters here, since the body type is Unit.
	 */
	@PUT("v1/push/device/bind")
	Object bindDevicePush(@Query("deviceId") String deviceId, Continuation<? super Response<Unit>> continuation);
}
