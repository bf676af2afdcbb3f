/*
 * Declares suspending calls for promotion missions. They read a mission's status and info by
 * promotion key and device, and record that a mission was shown.
 */
package network.api;

import com.gardarix.yonder.data.entity.promotion.PromotionMissionInfoEntity;
import com.gardarix.yonder.data.entity.promotion.PromotionMissionStatusResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import kotlin.Unit;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PromotionApi {
	/**
	 * This call reads under v1/promotion, while the info call below uses v2/promotions.
	 */
	@GET("v1/promotion/mission/status")
	Object getPromotionMissionStatus(@Query("promotionKey") String promotionKey, @Query("deviceId") String deviceId, Continuation<? super Response<PromotionMissionStatusResponse>> continuation);

	/**
	 * Takes the same promotionKey and deviceId query pair as the status call.
	 */
	@GET("v2/promotions")
	Object getPromotionMissionInfo(@Query("promotionKey") String promotionKey, @Query("deviceId") String deviceId, Continuation<? super Response<PromotionMissionInfoEntity>> continuation);

	/** Marks the promotion's mission as shown to the user, so it is not offered again. */
	@POST("v1/promotion/mission/exposed")
	Object setPromotionMissionExposed(@Query("promotionKey") String promotionKey, Continuation<? super Response<Unit>> continuation);
}
