/*
 * Wraps a single insert-or-update of one DownloadEntity as a function object, so it can be run
 * later given only a Continuation.
 */
package com.gardarix.yonder.data.datasource.download.db;

import com.gardarix.yonder.data.entity.download.DownloadEntity;

import kotlin.coroutines.Continuation;

import ri.l_2;

public final class DownloadInsertFunction implements l_2 {

    public final DownloadDaoImpl dao;
    public final DownloadEntity entity;

    public DownloadInsertFunction(DownloadDaoImpl dao, DownloadEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Continuation, or the cast throws ClassCastException. The call
        // goes to DownloadDao's DefaultImpls with this DAO passed as the receiver.
        Continuation cont = (Continuation) obj;
        return DownloadDao.DefaultImpls.insertOrUpdate(dao, entity, cont);
    }
}
