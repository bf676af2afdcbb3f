/*
 * Fetches whatever URL is passed at call time, and @Streaming keeps the body from being loaded
 * fully into memory first. The caller must consume and close the ResponseBody.
 */
package network.api;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
	@GET
	@Streaming
	Object downloadByUrl(@Url String url, Continuation<? super ResponseBody> continuation);
}
