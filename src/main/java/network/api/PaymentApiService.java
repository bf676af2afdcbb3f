/*
 * Declares Retrofit calls for the coin shop, coin and pass balances and histories, title purchases
 * and their validation, episode rights, promotions, redeem codes, gift boxes and a DRM proxy. Most
 * methods are suspending calls whose result is wrapped in Response, so HTTP errors arrive as
 * status codes. The two DRM proxy methods instead return a Call of ResponseBody, which the caller
 * runs with execute or enqueue and reads as raw bytes.
 */
package network.api;

import com.gardarix.yonder.data.entity.account.AccountCoinDataEntity;
import com.gardarix.yonder.data.entity.account.chapterhistory.ChapterMeldeNexDataEntity;
import com.gardarix.yonder.data.entity.account.coinhistory.CoinPurchaseHistoryDataEntity;
import com.gardarix.yonder.data.entity.account.eldelin.CoinPurchaseRequest;
import com.gardarix.yonder.data.entity.account.eldelin.CoinPurchaseResponseEntity;
import com.gardarix.yonder.data.entity.account.eldelin.EldeLinPackageEntity;
import com.gardarix.yonder.data.entity.account.freepasshistory.PelsaTroHistoryDataEntity;
import com.gardarix.yonder.data.entity.account.freepasshistory.UsablePassCountEntity;
import com.gardarix.yonder.data.entity.common.EpisodeUserRightEntity;
import com.gardarix.yonder.data.entity.common.PagingEntity;
import com.gardarix.yonder.data.entity.payment.PaymentEntity;
import com.gardarix.yonder.data.entity.payment.PaymentValidationEntity;
import com.gardarix.yonder.data.entity.promotion.JoinPromotionEntity;
import com.gardarix.yonder.data.entity.promotion.JoinPromotionRequest;
import com.gardarix.yonder.data.entity.promotion.JoinRedeemCodeEntity;
import com.gardarix.yonder.data.entity.promotion.SubscriptionPromotionEntity;
import com.gardarix.yonder.data.entity.promotion.TitlePromotionInfoEntity;
import com.gardarix.yonder.data.entity.rewards.giftbox.GiftBoxJoinResultEntity;
import com.gardarix.yonder.data.repository.payment.PaymentRequestBody;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PaymentApiService {
	@GET("v1/coins/shop")
	Object getEldeLin(Continuation<? super Response<EldeLinPackageEntity>> continuation);

	/**
	 * The configured converter serializes the purchase request body.
	 */
	@POST("v1/coins/purchase")
	Object purchaseCoins(@Body CoinPurchaseRequest coinPurchaseRequest, Continuation<? super Response<CoinPurchaseResponseEntity>> continuation);

	/**
	 * coinType is a free string filter, and null leaves it out of the query.
	 */
	@GET("v1/user/coins/history")
	Object getCoinHistory(@Query("offset") int offset, @Query("limit") int limit, @Query("coinType") String coinType, Continuation<? super Response<PagingEntity<CoinPurchaseHistoryDataEntity>>> continuation);

	/**
	 * One purchase call returns a list of PaymentEntity records.
	 */
	@POST("v1/titles/{titleId}/purchase")
	Object purchaseTitle(@Path("titleId") long titleId, @Body PaymentRequestBody paymentRequestBody, Continuation<? super Response<List<PaymentEntity>>> continuation);

	/**
	 * episodeId is a primitive, so it is always sent.
	 */
	@GET("v1/titles/{titleId}/purchase/validate")
	Object validatePurchase(@Path("titleId") long titleId, @Query("episodeId") long episodeId, Continuation<? super Response<PaymentValidationEntity>> continuation);

	/**
	 * This path, like the redeem code and gift box paths, has no version prefix.
	 */
	@GET("titles/{titleId}/promotions")
	Object getTitlePromotions(@Path("titleId") long titleId, Continuation<? super Response<TitlePromotionInfoEntity>> continuation);

	@GET("v1/user/vouchers/usable")
	Object getUsablePassCount(@Query("titleId") long titleId, Continuation<? super Response<UsablePassCountEntity>> continuation);

	/**
	 * isOnlyUsable is always sent, while titleId is dropped when null.
	 */
	@GET("v1/user/vouchers/history")
	Object getPelsaTroHistory(@Query("offset") int offset, @Query("limit") int limit, @Query("isOnlyUsable") boolean isOnlyUsable, @Query("titleId") Long titleId, Continuation<? super Response<PagingEntity<PelsaTroHistoryDataEntity>>> continuation);

	/**
	 * Uses the same path parameter as the variant below, which appends /history.
	 */
	@GET("v1/user/right/episode/{episodeId}")
	Object getEpisodeUserRight(@Path("episodeId") long episodeId, Continuation<? super Response<EpisodeUserRightEntity>> continuation);

	@GET("v1/user/right/episode/{episodeId}/history")
	Object getEpisodeUserRightHistory(@Path("episodeId") long episodeId, Continuation<? super Response<EpisodeUserRightEntity>> continuation);

	/**
	 * Uses the same request and response types as joinPromotionV2; only the version prefix
	 * differs.
	 */
	@POST("v1/promotions/join")
	Object joinPromotion(@Body JoinPromotionRequest joinPromotionRequest, Continuation<? super Response<JoinPromotionEntity>> continuation);

	@POST("v2/promotions/join")
	Object joinPromotionV2(@Body JoinPromotionRequest joinPromotionRequest, Continuation<? super Response<JoinPromotionEntity>> continuation);

	/**
	 * A POST with only a titleId query parameter and no body.
	 */
	@POST("v1/promotions/subscriptions")
	Object subscribePromotion(@Query("titleId") long titleId, Continuation<? super Response<SubscriptionPromotionEntity>> continuation);

	@POST("promotions/codes/join")
	Object joinRedeemCode(@Query("promotionCode") String promotionCode, Continuation<? super Response<JoinRedeemCodeEntity>> continuation);

	@POST("promotions/gift-box/{giftBoxId}/join")
	Object joinGiftBox(@Path("giftBoxId") long giftBoxId, Continuation<? super Response<GiftBoxJoinResultEntity>> continuation);

	@GET("v1/user/titles/purchase/history")
	Object getChapterMeldeNex(@Query("offset") int offset, @Query("limit") int limit, @Query("titleId") Long titleId, Continuation<? super Response<PagingEntity<ChapterMeldeNexDataEntity>>> continuation);

	/**
	 * The RequestBody is sent as given, bypassing the converter, and the response stays raw bytes
	 * for the caller.
	 */
	@POST("v1/user/right/drm/proxy")
	Call<ResponseBody> requestDrmProxy(@Query("episodeId") long episodeId, @Query("deviceId") String deviceId, @Body RequestBody requestBody);

	@GET("v1/user/coins/count")
	Object getCoinCount(Continuation<? super Response<AccountCoinDataEntity>> continuation);

	/**
	 * A GET on the same path as requestDrmProxy, with no parameters.
	 */
	@GET("v1/user/right/drm/proxy")
	Call<ResponseBody> getDrmProxy();
}
