/*
 * Stores recent search words through a SearchWordDao: observe hands back the DAO's observeAll
 * result unchanged, save wraps the word and its timestamp into a SearchWordEntity before inserting
 * it, and clear asks the DAO to delete all rows.
 */
package com.gardarix.yonder.data.repository.search.word;

import com.gardarix.yonder.data.entity.search.word.SearchWordEntity;

import app.content.source.ContentStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.j1_2;

import app.search.data.SearchWordDao;

public final class SearchWordRepositoryImpl implements ContentStore {
    public final SearchWordDao localSource;

    public SearchWordRepositoryImpl(SearchWordDao localSource) {
        this.localSource = localSource;
    }

    @Override
    public final j1_2 observe() {
        return localSource.observeAll();
    }

    @Override
    public final Object save(String recentSearchWord, long timeMillis, Continuation<? super Unit> continuation) {
        Object obj = localSource.insertRow(new SearchWordEntity(recentSearchWord, timeMillis), (Continuation) continuation);

        // When the insert suspends, the marker is returned so the caller suspends too; otherwise
        // the insert result is dropped and Unit is returned.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED)
            return obj;

        return Unit.INSTANCE;
    }

    @Override
    public final Object clear(Continuation<? super Unit> continuation) {
        Object obj = localSource.deleteAll(continuation);

        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED)
            return obj;

        return Unit.INSTANCE;
    }
}
