package app.explore2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingData;

import com.gardarix.yonder.data.datasource.common.datastore.GlobalUserPreferences$special$$inlined$map$2;
import com.gardarix.yonder.data.repository.explore.RemoteExploreHomeRepositoryImpl$getGenres$$inlined$map$1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.j1_2;

import app.model.Title;

/**
 * Data source for the explore home screen: cache clearing, preferences, genres and paged titles.
 */
public interface ExploreHomeDataSource {
	@Nullable
	Object clearCache(long currentTime, @NonNull Continuation<? super Unit> continuation);

	@NonNull
	GlobalUserPreferences$special$$inlined$map$2 preferencesFlow();

	@NonNull
	RemoteExploreHomeRepositoryImpl$getGenres$$inlined$map$1 genres();

	@NonNull
	Flow<PagingData<Title>> observeGenres(long currentTime, @Nullable Long genresInPreferences);

	@NonNull
	j1_2 observeState(@Nullable Long genresInPreferences);
}
