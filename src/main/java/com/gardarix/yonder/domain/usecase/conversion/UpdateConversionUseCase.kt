/*
 * Wraps the params' first-launch deep-link flag in ConversionData and hands it to the conversion
 * repository to store.
 */
package com.gardarix.yonder.domain.usecase.conversion

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import conversionmodel.ConversionData
import conversionrepository.ConversionDataRepository
import params.UpdateConversionParams

/** Stores the conversion AppsFlyer reported in [ConversionDataRepository]. */
class UpdateConversionUseCase(
    private val conversionDataRepository: ConversionDataRepository,
) : SuspendableUseCase<UpdateConversionParams, Unit>() {
    override suspend fun execute(user: AuthUser, param: UpdateConversionParams) {
        conversionDataRepository.updateConversion(ConversionData(param.isFirstLaunchWithDeepLink))
    }
}
