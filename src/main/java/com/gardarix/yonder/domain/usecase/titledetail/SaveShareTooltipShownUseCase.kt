/*
 * Marks the share tooltip as shown through the repository; callers invoke the instance directly as
 * a suspend function.
 */
package com.gardarix.yonder.domain.usecase.titledetail

import domain.TitleDetailRepository
import com.gardarix.yonder.domain.core.DomainMarker

class SaveShareTooltipShownUseCase(
    private val repository: TitleDetailRepository,
) : DomainMarker {
    suspend operator fun invoke() {
        repository.saveShareTooltipShown()
    }
}
