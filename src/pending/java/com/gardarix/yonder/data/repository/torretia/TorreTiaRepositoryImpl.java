/*
 * Implements CollectionRepository by returning, for each request value, a new j1_2 built around an
 * object that captures this repository, that value and a null.
 */
package com.gardarix.yonder.data.repository.torretia;

import api.DisplayApiService;

import collection.CollectionRepository;

import kotlinx.coroutines.flow.j1_2;

import app.mapper.TitleMapper;

public final class TorreTiaRepositoryImpl implements CollectionRepository {
    public final DisplayApiService api;
    public final TitleMapper dataSource;

    public TorreTiaRepositoryImpl(DisplayApiService api, TitleMapper dataSource) {
        this.api = api;
        this.dataSource = dataSource;
    }

    @Override
    public final j1_2 getTorreTiaList(long req) {
        return new j1_2(new TorreTiaRepositoryImpl$getTorreTiaList$1(this, req, null));
    }
}
