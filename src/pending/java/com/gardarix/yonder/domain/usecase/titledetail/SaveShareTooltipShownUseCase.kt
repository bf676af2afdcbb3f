package com.gardarix.yonder.domain.usecase.titledetail

import com.gardarix.yonder.data.repository.titledetail.TitleDetailRepositoryImpl
import com.gardarix.yonder.domain.core.DomainMarker

class SaveShareTooltipShownUseCase(
    private val repository: TitleDetailRepositoryImpl,
) : DomainMarker {
    /**
     * Takes no user and no parameters, unlike the other use cases here.
     */
    suspend operator fun invoke() {
        repository.saveShareTooltipShown()
    }
}
