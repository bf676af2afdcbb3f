/*
 * Declares Retrofit suspending GET calls for browsing content. It covers home and banners, search,
 * title lists, title and episode details, viewer data, app configuration, server time and
 * promotion odds. List endpoints page with offset and limit query values, and nullable boxed
 * parameters let callers omit a filter because Retrofit drops a null query value. Most results are
 * wrapped in Response. The two that name PagingEntity directly get the parsed body and raise HTTP
 * errors as exceptions instead.
 */
package network.api;

import com.gardarix.yonder.data.entity.common.AppConfigurationEntity;
import com.gardarix.yonder.data.entity.common.CountdownDealTitleEntity;
import com.gardarix.yonder.data.entity.common.EpisodeEntity;
import com.gardarix.yonder.data.entity.common.PagingEntity;
import com.gardarix.yonder.data.entity.common.ServerTimeEntity;
import com.gardarix.yonder.data.entity.common.SortType;
import com.gardarix.yonder.data.entity.common.TitleEntity;
import com.gardarix.yonder.data.entity.explore.MainGenreEntity;
import com.gardarix.yonder.data.entity.home.FrontBannerDataEntity;
import com.gardarix.yonder.data.entity.home.HomeDataEntity;
import com.gardarix.yonder.data.entity.torretia.TorreTiaEntity;
import com.gardarix.yonder.data.entity.payment.EpisodeInfoEntity;
import com.gardarix.yonder.data.entity.promotion.PromotionRouletteInfoEntity;
import com.gardarix.yonder.data.entity.search.result.SearchResultResponseEntity;
import com.gardarix.yonder.data.entity.titledetail.RecommendedTitleInfoEntity;
import com.gardarix.yonder.data.entity.titledetail.TitleDetailInfoEntity;
import com.gardarix.yonder.data.entity.viewer.EndViewDataEntity;
import com.gardarix.yonder.data.entity.viewer.ValidEpisodeInfoEntity;
import com.gardarix.yonder.data.entity.viewer.ViewerEpisodeEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DisplayApiService {
	/**
	 * The boolean is sent as the header value true or false.
	 */
	@GET("v1/home")
	Object getHome(@Header("Is-App-First-Running") boolean isAppFirstRunning, Continuation<? super Response<HomeDataEntity>> continuation);

	/**
	 * Sends the same first-run header as getHome.
	 */
	@GET("v1/front-banners")
	Object getFrontBanners(@Header("Is-App-First-Running") boolean isAppFirstRunning, Continuation<? super Response<List<FrontBannerDataEntity>>> continuation);

	/**
	 * offset and limit are sent exactly as given; no paging arithmetic happens here.
	 */
	@GET("v1/search/title")
	Object searchTitles(@Query("keyword") String keyword, @Query("offset") int offset, @Query("limit") int limit, Continuation<? super Response<SearchResultResponseEntity>> continuation);

	@GET("v1/titles/countdown-deal")
	Object getCountdownDealTitles(@Query("offset") int offset, @Query("limit") int limit, Continuation<? super Response<PagingEntity<CountdownDealTitleEntity>>> continuation);

	/**
	 * Because the result is PagingEntity without Response, a non-2xx status throws HttpException.
	 * A null mainGenreId leaves out the genre filter.
	 */
	@GET("v1/titles/daily-unlock")
	Object getDailyUnlockTitles(@Query("offset") int offset, @Query("limit") int limit, @Query("mainGenreId") Long mainGenreId, Continuation<? super PagingEntity<TitleEntity>> continuation);

	@GET("v1/titles/gift-box")
	Object getGiftBoxTitles(Continuation<? super Response<PagingEntity<TitleEntity>>> continuation);

	/**
	 * Retrofit's string conversion turns SortType into the sort value.
	 */
	@GET("v1/titles/ranking")
	Object getRankingTitles(@Query("offset") int offset, @Query("limit") int limit, @Query("sort") SortType sortType, @Query("mainGenreId") Long mainGenreId, Continuation<? super Response<PagingEntity<TitleEntity>>> continuation);

	@GET("v1/preferred-genres")
	Object getPreferredGenres(Continuation<? super Response<List<MainGenreEntity>>> continuation);

	@GET("v1/genres")
	Object getGenres(Continuation<? super Response<List<MainGenreEntity>>> continuation);

	/**
	 * mainGenreId fills the path and is required. subGenreId and finished are left out when null.
	 */
	@GET("v1/titles/main-genre/{mainGenreId}")
	Object getGenreTitles(@Path("mainGenreId") long mainGenreId, @Query("offset") int offset, @Query("limit") int limit, @Query("sort") SortType sortType, @Query("subGenreId") Long subGenreId, @Query("finished") Boolean finished, Continuation<? super Response<PagingEntity<TitleEntity>>> continuation);

	@GET("v1/manual-collection/{collectionId}")
	Object getTorreTia(@Path("collectionId") long collectionId, Continuation<? super Response<TorreTiaEntity>> continuation);

	/**
	 * A list query repeats the parameter, so ids 5 and 7 become titleIds=5&titleIds=7.
	 */
	@GET("v1/titles")
	Object getTitlesByIds(@Query("titleIds") List<Long> titleIds, Continuation<? super Response<PagingEntity<TitleEntity>>> continuation);

	@GET("v1/recommendations")
	Object getRecommendations(@Query("seedTitleId") long seedTitleId, Continuation<? super Response<RecommendedTitleInfoEntity>> continuation);

	@GET("v1/titles/purchased")
	Object getPurchasedTitles(@Query("offset") int offset, @Query("limit") int limit, Continuation<? super Response<PagingEntity<TitleEntity>>> continuation);

	/**
	 * Here sort is a plain String rather than SortType.
	 */
	@GET("v1/titles/subscribed")
	Object getSubscribedTitles(@Query("offset") int offset, @Query("limit") int limit, @Query("sort") String sort, Continuation<? super Response<PagingEntity<TitleEntity>>> continuation);

	@GET("v1/app-config")
	Object getAppConfig(Continuation<? super Response<AppConfigurationEntity>> continuation);

	/**
	 * lastReadEpisodeId is left out of the query when null.
	 */
	@GET("v1/titles/{titleId}")
	Object getTitleDetail(@Path("titleId") long titleId, @Query("lastReadEpisodeId") Long lastReadEpisodeId, Continuation<? super Response<TitleDetailInfoEntity>> continuation);

	/**
	 * This path has no v1 prefix, so it resolves directly under the base URL.
	 */
	@GET("current-time")
	Object getServerTime(Continuation<? super Response<ServerTimeEntity>> continuation);

	/**
	 * lastEpisodeId and readCompleted are both optional and are dropped when null.
	 */
	@GET("v1/titles/{titleId}/next-episode")
	Object getNextEpisode(@Path("titleId") long titleId, @Query("lastEpisodeId") Long lastEpisodeId, @Query("readCompleted") Boolean readCompleted, Continuation<? super Response<ValidEpisodeInfoEntity>> continuation);

	/**
	 * As with getDailyUnlockTitles, the body is returned directly, so HTTP errors throw.
	 */
	@GET("v1/viewer/{episodeId}/episodes")
	Object getViewerEpisodes(@Path("episodeId") long episodeId, Continuation<? super PagingEntity<ViewerEpisodeEntity>> continuation);

	@GET("v1/viewer/{episodeId}")
	Object getViewerEndData(@Path("episodeId") long episodeId, Continuation<? super Response<EndViewDataEntity>> continuation);

	@GET("v1/episodes/{episodeId}")
	Object getEpisodeInfo(@Path("episodeId") long episodeId, Continuation<? super Response<EpisodeInfoEntity>> continuation);

	/**
	 * Pages through a title's episodes in the order given by sortType.
	 */
	@GET("v1/titles/{titleId}/episodes")
	Object getTitleEpisodes(@Path("titleId") long titleId, @Query("offset") int offset, @Query("limit") int limit, @Query("sort") SortType sortType, Continuation<? super Response<PagingEntity<EpisodeEntity>>> continuation);

	/**
	 * promotionKey and deviceId both go in the query string.
	 */
	@GET("v1/promotions/probability")
	Object getPromotionProbability(@Query("promotionKey") String promotionKey, @Query("deviceId") String deviceId, Continuation<? super Response<PromotionRouletteInfoEntity>> continuation);

	/** The main genres that have daily-unlock titles (the read-for-free screen's genre chips). */
	@GET("v1/titles/daily-unlock/genres")
	Object getDailyUnlockGenres(Continuation<? super Response<List<com.gardarix.yonder.data.entity.common.GenreEntity>>> continuation);
}
