/*
 * Declares the Retrofit calls the app makes for one user's server-side data. Every call is a
 * suspend function returning Retrofit's Response, so an HTTP error code arrives as a
 * non-successful Response, not as an exception, and the caller must inspect it. Four calls post
 * the same SubscribedRequestBody to v1/user/subscriptions and differ only in whether they read the
 * answer: setSubscribed and setSubscribedTitles drop it, while subscribe and unsubscribe parse it
 * as SubscribedResultEntity. Path values such as titleId are put into the URL. Typed bodies go
 * through the converter the Retrofit instance was built with, and the two raw okhttp RequestBody
 * bodies are sent as the caller built them.
 */
package network.api

import com.gardarix.yonder.data.entity.viewer.PutStartScoreResultEntity
import com.gardarix.yonder.data.entity.viewer.SubscriptionProposalEntity
import com.gardarix.yonder.data.entity.viewer.SubscriptionProposalResultEntity
import com.gardarix.yonder.data.entity.onboarding.UserOnBoardingDataEntity
import com.gardarix.yonder.data.repository.library.purchased.PurchasedRequestBody
import com.gardarix.yonder.data.repository.library.recent.DeleteRecentReadRequestBody
import com.gardarix.yonder.data.repository.titledetail.SendRecommendedTitleInfoFeedbackRequestBody
import com.gardarix.yonder.data.entity.library.subscribed.SubscribedResultEntity
import com.gardarix.yonder.data.repository.onboarding.OnBoardingPreferredGenreBody
import com.gardarix.yonder.data.repository.library.subscribed.SubscribedRequestBody
import com.gardarix.yonder.data.repository.viewer.SubscriptionProposalFeedbackRequestBody
import com.gardarix.yonder.data.repository.viewer.ViewerOpenSuccessRequestBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The signed-in user's data on the server: subscriptions, read positions, viewer opens and
 * star scores. Each call needs the user's bearer token.
 */
interface UserDataApi {
    /** Sets each listed title's subscription: isPush true subscribes, false unsubscribes. */
    @POST("v1/user/subscriptions")
    suspend fun setSubscribed(@Body requestBody: SubscribedRequestBody): Response<Unit>

    /**
     * Same endpoint and body type as setSubscribed; the answer body is dropped, so only the status
     * tells the outcome.
     */
    @POST("v1/user/subscriptions")
    suspend fun setSubscribedTitles(@Body requestBody: SubscribedRequestBody): Response<Unit>

    /** The body is a JSON object with the list of read positions under "viewingList". */
    @POST("v1/viewer/read-history")
    suspend fun saveHistory(@Body requestBody: RequestBody): Response<Unit>

    /**
     * Posts the viewer-open report held in ViewerOpenSuccessRequestBody; only the status comes
     * back.
     */
    @POST("v1/viewer/open")
    suspend fun postViewerOpenSuccess(@Body requestBody: ViewerOpenSuccessRequestBody): Response<Unit>

    /** The body is a JSON object with the score under "score". */
    @PUT("v1/titles/{titleId}/score")
    suspend fun putStartScore(@Path("titleId") titleId: Long, @Body requestBody: RequestBody): Response<PutStartScoreResultEntity>

    /** Moves what a guest user stored on the server to the signed-in user. */
    @POST("v1/users/migrate")
    suspend fun migrateGuestUser(@Query("guestUserIdNo") guestUserIdNo: String): Response<Unit>

    /** Takes the listed titles off the user's purchased list. */
    @POST("v1/titles/purchased/delete")
    suspend fun fetchPurchased(@Body requestBody: PurchasedRequestBody): Response<Unit>

    /** Whether the viewer's end page may propose subscribing to the title. */
    @GET("v1/titles/{titleId}/subscription-proposal")
    suspend fun getSubscriptionProposal(@Path("titleId") titleId: Long): Response<SubscriptionProposalEntity>

    /** The user's answer to the proposal; an accepted one subscribes the title. */
    @POST("v1/titles/{titleId}/subscription-proposal/feedback")
    suspend fun setProposalFeedback(
        @Path("titleId") titleId: Long,
        @Body requestBody: SubscriptionProposalFeedbackRequestBody,
    ): Response<SubscriptionProposalResultEntity>

    /** Saves the sub-genres the user picked on onboarding; the answer is what the server stored. */
    @POST("v1/user/preferred-genres")
    suspend fun saveOnBoardingGenres(@Body requestBody: OnBoardingPreferredGenreBody): Response<UserOnBoardingDataEntity>

    /** The sub-genres the user picked on onboarding; error 5001 when there are none yet. */
    @GET("v1/user/preferred-genres")
    suspend fun getOnBoardingData(): Response<UserOnBoardingDataEntity>

    /**
     * Posts which recent reads to remove as a DeleteRecentReadRequestBody; the answer carries no
     * body, so success is read from the status alone.
     */
    @POST("v1/titles/recent/delete")
    suspend fun deleteRecentRead(@Body requestBody: DeleteRecentReadRequestBody): Response<Unit>

    /** The user's decision on a title recommended from the title detail (seedTitleId is that title). */
    @POST("v1/recommendations/{titleId}/feedback")
    suspend fun sendRecommendedTitleInfoFeedback(@Path("titleId") titleNo: Long, @Body body: SendRecommendedTitleInfoFeedbackRequestBody): Response<Unit>

    /** Subscribes (isPush true) or unsubscribes (isPush false) titles; the answer lists the titles changed. */
    @POST("v1/user/subscriptions")
    suspend fun subscribe(@Body requestBody: SubscribedRequestBody): Response<SubscribedResultEntity>

    /**
     * Same path, body type and answer type as subscribe; what the server changes is carried in the
     * request body, so the caller fills that body for unsubscribing.
     */
    @POST("v1/user/subscriptions")
    suspend fun unsubscribe(@Body requestBody: SubscribedRequestBody): Response<SubscribedResultEntity>
}
