package com.gardarix.yonder.domain.usecase.payment

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import viewing.LicenseRepository

/**
 * Lets go of the DRM licences held for the previous user, so episodes opened after a login or a
 * logout ask the licence server again for the user now signed in.
 */
class SyncPurchaseUseCase(
    private val licenseRepository: LicenseRepository,
) : SuspendableUseCase<Unit, Unit>() {
    override suspend fun execute(user: AuthUser, param: Unit) {
        licenseRepository.release()
    }
}
