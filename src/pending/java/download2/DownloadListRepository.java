/*
 * Contract for reading and deleting downloaded episodes, scoped per user id and, for episode
 * queries, per title id. Read methods are plain calls returning flow objects, and each return type
 * is the concrete mapped flow class, so an implementation must return exactly those classes.
 * Removal methods are Kotlin suspend functions in Java form: they take a Continuation as the last
 * argument and return Object, which is Unit or the coroutine suspension marker.
 */
package download2;

import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl$getDownloadEpisodeCount$$inlined$map$1;
import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl$getDownloadEpisodes$$inlined$map$1;
import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl$getDownloadTitle$$inlined$map$1;
import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl$getDownloadTitleCount$$inlined$map$1;
import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl$getDownloadTitleExpirationInfo$$inlined$map$1;
import com.gardarix.yonder.data.repository.library.download.DownloadListRepositoryImpl$getExpiredDownloadEpisodeCount$$inlined$map$1;

import com.gardarix.yonder.domain.usecase.library.download.LibraryDownloadAction;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1;

public interface DownloadListRepository {
    /**
     * Read methods take titleId before userId, while the removal methods below take userId first;
     * swapping the order compiles only where the types differ.
     */
    DownloadListRepositoryImpl$getExpiredDownloadEpisodeCount$$inlined$map$1 getExpiredDownloadEpisodeCount(long titleId, String userId);

    /**
     * Unlike the other reads, this returns an onEach-transformed flow rather than a mapped one.
     */
    FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1 observeDownloadEpisodes(long titleId, String userId);

    DownloadListRepositoryImpl$getDownloadEpisodeCount$$inlined$map$1 getDownloadEpisodeCount(long titleId, String userId);

    Object removeDownloadEpisodes(String userId, List<Long> episodeIds, Continuation<? super Unit> continuation);

    DownloadListRepositoryImpl$getDownloadTitleCount$$inlined$map$1 getDownloadTitleCount(String userId);

    /**
     * Takes both a title id and an episode id list, where the two other removals take a list alone
     * or a single episode id.
     */
    Object removeEpisodesFromTitle(String userId, long titleId, List<Long> episodeIds, Continuation<? super Unit> continuation);

    Object removeDownloadEpisode(String userId, long episodeId, Continuation<? super Unit> continuation);

    DownloadListRepositoryImpl$getDownloadEpisodes$$inlined$map$1 getDownloadEpisodes(long titleId, String userId, boolean ascending);

    DownloadListRepositoryImpl$getDownloadTitleExpirationInfo$$inlined$map$1 getDownloadTitleExpirationInfo(String userId);

    DownloadListRepositoryImpl$getDownloadTitle$$inlined$map$1 getDownloadTitle(String userId, LibraryDownloadAction libraryDownloadAction, boolean ascending);
}
