/*
 * Holds the remote explore home repository for the domain layer, taking the concrete
 * implementation but exposing it only as an ExploreHomeDataSource.
 */
package com.gardarix.yonder.domain.usecase.explore;

import app.explore2.ExploreHomeDataSource;

import com.gardarix.yonder.data.repository.explore.RemoteExploreHomeRepositoryImpl;
import com.gardarix.yonder.domain.core.DomainMarker;

/**
 * Explore 홈 Repository를 보관하는 도메인 공급자.
 *
 * @see ExploreHomeDataSource
 */
public final class ExploreHomeProvider implements DomainMarker {

    public final ExploreHomeDataSource repository;

    public ExploreHomeProvider(RemoteExploreHomeRepositoryImpl repository) {
        this.repository = repository;
    }
}
