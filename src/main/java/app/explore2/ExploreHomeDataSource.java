/*
 * Declares the data contract for an explore screen: genres, ranking titles and paged genre titles
 * arrive as flows, and cache clearing is a suspending call. A null sub-genre id, or a null
 * main-genre id for rankings, is allowed.
 */
package app.explore2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingData;

import deeplink.DeepLinkGenreItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.model.Title;

public interface ExploreHomeDataSource {
	@Nullable
	Object clearCache(long mainGenreId, @NonNull Continuation<? super Unit> continuation);

	@NonNull
	Flow<Long> preferencesFlow();

	@NonNull
	Flow<List<DeepLinkGenreItem.GenreItem>> getGenres();

	@NonNull
	Flow<PagingData<Title>> getGenreTitlePagingData(long mainGenreId, @Nullable Long subGenreId);

	@NonNull
	Flow<List<Title>> getRankingTitles(@Nullable Long mainGenreId);
}
