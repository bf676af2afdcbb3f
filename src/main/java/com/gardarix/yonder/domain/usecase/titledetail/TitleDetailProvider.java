/*
 * Holds the title detail repository for the domain layer, accepting the concrete implementation
 * but exposing it as TitleDetailRepository.
 */
package com.gardarix.yonder.domain.usecase.titledetail;

import com.gardarix.yonder.data.repository.titledetail.TitleDetailRepositoryImpl;
import com.gardarix.yonder.domain.core.DomainMarker;

import domain.TitleDetailRepository;

public final class TitleDetailProvider implements DomainMarker {

    public final TitleDetailRepository repository;

    public TitleDetailProvider(TitleDetailRepositoryImpl titleDetailRepository) {
        this.repository = titleDetailRepository;
    }
}
