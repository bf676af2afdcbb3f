/*
 * Adapts an InkaDataSource to LicenseRepository by forwarding each file path and content id pair
 * to the data source. fetchInka passes the isValidLicense result through as is, saveInka and
 * removeInka discard their results and complete with Unit, and release frees the data source's
 * agent.
 */
package com.gardarix.yonder.data.repository.viewer;

import com.gardarix.yonder.data.datasource.viewer.InkaDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import viewer.ScreenState;

import viewing.LicenseRepository;

public final class InkaRepositoryImpl implements LicenseRepository {
    public final InkaDataSource dataSource;

    public InkaRepositoryImpl(InkaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final Object fetchInka(String filePath, String contentId, Continuation<? super ScreenState> continuation) {
        return dataSource.isValidLicense(filePath, contentId, continuation);
    }

    @Override
    public final Object saveInka(String filePath, String contentId, Continuation<? super Unit> continuation) {
        // saveInka delegates to fetchLicense; a suspension marker is passed on so the calling
        // coroutine suspends as well.
        Object obj = dataSource.fetchLicense(filePath, contentId, continuation);

        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED)
            return obj;

        return Unit.INSTANCE;
    }

    @Override
    public final Object removeInka(String filePath, String contentId, Continuation<? super Unit> continuation) {
        // removeInka delegates to acquireLicense, following the same suspend-or-Unit pattern.
        Object obj = dataSource.acquireLicense(filePath, contentId, continuation);

        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED)
            return obj;

        return Unit.INSTANCE;
    }

    @Override
    public final void release() {
        dataSource.getAgent().release();
    }
}
