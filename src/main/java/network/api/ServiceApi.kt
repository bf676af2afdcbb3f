/*
 * Retrofit declaration of the message log call; the caller gets the raw Response and must check
 * its status itself.
 */
package network.api

import com.gardarix.yonder.data.entity.message.MessageEventLogBodyEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The push message log: the app reports each message it showed or that the user tapped, with the
 * user's app language.
 */
interface ServiceApi {
    /**
     * A null language leaves the query parameter out of the URL.
     */
    @POST("v1/message/{messageType}/log")
    suspend fun send(
        @Path("messageType") messageType: String,
        @Body body: MessageEventLogBodyEntity,
        @Query("language") language: String?,
    ): Response<Unit>
}
