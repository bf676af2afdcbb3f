/*
 * Sends a list of Longs to the user data API and builds paged data. removePurchased wraps the list
 * in a PurchasedRequestBody and posts it through localSource, while getPagingData builds a fresh
 * pager whose factory object holds this repository, then wraps pager.a together with this
 * repository in a mapping object.
 */
package com.gardarix.yonder.data.repository.library.purchased;

import androidx.paging.i0_2;
import androidx.paging.j0_2;

import api.DisplayApiService;
import api.UserDataApi;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.mapper.TitleMapper;

import app.purchased.PurchasedRepository;

public final class PurchasedRepositoryImpl implements PurchasedRepository {
    public final DisplayApiService api;
    public final UserDataApi localSource;
    public final TitleMapper pagingSource;

    public PurchasedRepositoryImpl(DisplayApiService api, UserDataApi localSource, TitleMapper pagingSource) {
        this.api = api;
        this.localSource = localSource;
        this.pagingSource = pagingSource;
    }

    @Override
    public final Object removePurchased(List<Long> requestBody, Continuation<? super Unit> unit) {
        // The suspension marker is returned as is so the caller suspends; any other result is
        // discarded in favour of Unit.
        Object obj = localSource.postPurchased(new PurchasedRequestBody(requestBody), (Continuation) unit);

        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED)
            return obj;

        return Unit.INSTANCE;
    }

    @Override
    public final PurchasedRepositoryImpl$getPagingData$$inlined$map$1 getPagingData() {
        // Each call constructs a new pager, passing it a factory object that holds this
        // repository.
        i0_2 pager = new i0_2(new j0_2(25, 25, 0, 54), null, new PurchasedRepositoryImpl$getPagingData$1(this));

        return new PurchasedRepositoryImpl$getPagingData$$inlined$map$1(pager.a, this);
    }
}
