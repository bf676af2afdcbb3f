/*
 * Records one close of a front banner by adding to the signed-in user's stored count for that
 * banner id.
 */
package com.gardarix.yonder.domain.usecase.home

import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import preferences.DataSource

class SetHomeFrontBannerUseCase(
    private val dataSource: DataSource
) : SuspendableUseCase<Long, Unit>() {

    override suspend fun execute(
        user: AuthUser,
        bannerIdNo: Long,
    ) {
        // These counts are what GetHomeFrontBannerUseCase reads when it picks the least-closed
        // banner.
        dataSource.addBannerCloseCount(user.idNo, bannerIdNo)
    }
}
