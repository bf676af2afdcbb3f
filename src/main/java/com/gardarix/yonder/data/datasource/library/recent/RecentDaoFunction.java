/*
 * Wraps one recent-read upsert as a one-argument function so it can be run later. invoke takes the
 * coroutine Continuation as its argument and passes it, together with the stored DAO and upsert
 * data, to the shared default upsert on RecentTitleDao. The result of that call is returned
 * unchanged.
 */
package com.gardarix.yonder.data.datasource.library.recent;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

import app.recentread.RecentReadTitleUpsertData;

public final class RecentDaoFunction implements Function1 {
    public final RecentReadTitleDaoImpl dao;
    public final RecentReadTitleUpsertData source;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Continuation; anything else throws ClassCastException here.
        Continuation continuation = (Continuation) obj;
        RecentReadTitleDaoImpl recentReadTitleDaoImpl = this.dao;
        // Dereferences the DAO so a null DAO fails with NullPointerException before upsert is
        // reached.
        recentReadTitleDaoImpl.getClass();
        return RecentTitleDao.DefaultImpls.upsert(recentReadTitleDaoImpl, this.source, continuation);
    }

    public RecentDaoFunction(RecentReadTitleDaoImpl recentReadTitleDaoImpl, RecentReadTitleUpsertData recentReadTitleUpsertData) {
        this.dao = recentReadTitleDaoImpl;
        this.source = recentReadTitleUpsertData;
    }
}
