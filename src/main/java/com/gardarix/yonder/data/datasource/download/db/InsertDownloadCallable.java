/*
 * Inserts one DownloadEntity inside a database transaction and returns the Long that the insert
 * adapter produces.
 */
package com.gardarix.yonder.data.datasource.download.db;

import com.gardarix.yonder.data.entity.download.DownloadEntity;

import java.util.concurrent.Callable;

public final class InsertDownloadCallable implements Callable {
  public final DownloadDaoImpl dao;

  public final DownloadEntity entity;

  @Override
  public final Object call() {
    dao.database.beginTransaction();
    try {
      final Long _result = dao.insertAdapter.h(entity);
      // Marking success before the finally block is what commits; if the insert throws,
      // endTransaction runs without it and the transaction rolls back.
      dao.database.setTransactionSuccessful();
      return _result;
    } finally {
      dao.database.endTransaction();
    }
  }

  public InsertDownloadCallable(final DownloadDaoImpl dao, final DownloadEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }
}
