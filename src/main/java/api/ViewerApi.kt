/*
 * Fetches a title's end-of-viewer free benefit. A null episodeId leaves the query parameter out,
 * and HTTP error statuses come back in the Response rather than being thrown.
 */
package api

import com.gardarix.yonder.data.entity.common.ViewerEndFreeBenefitEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The viewer's end-page service: the free benefit (gift box, next free episode) of a title. */
interface ViewerApi {
    @GET("v1/viewer/titles/{titleId}/free-benefit")
    suspend fun getViewerEndFreeBenefit(
        @Path("titleId") titleId: Long,
        @Query("episodeId") episodeId: Long?,
    ): Response<ViewerEndFreeBenefitEntity>
}
