/*
 * Packs two unrelated operations into one use case, chosen by which constructor built it. The
 * repository constructor sets mode 0, and execute then claims a reward for a PromotionKey and maps
 * the repository result through JoinPromotionMapper. The settings constructor sets mode 1, and
 * execute then writes conditionally to the data store and returns Unit. The constructor arguments
 * are kept as untyped fields and cast back in execute, so in mode 0 a parameters value that is not
 * a PromotionKey throws ClassCastException, while mode 1 ignores parameters.
 */
package com.gardarix.yonder.domain.usecase.promotion

import app.data.mapper.JoinPromotionMapper
import auth.model.AuthUser
import app.viewer.benefit.PromotionKey
import com.gardarix.yonder.data.datasource.viewer.ViewerSettingsKey
import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl
import com.gardarix.yonder.data.repository.promotion.PromotionRepositoryImpl
import com.gardarix.yonder.domain.core.SuspendableUseCase
import datastore.DataStoreHandle

/**
 * 유저에게 보상을 지급한다.
 * 뷰어 설정 키로 생성된 경우에는 유저 항목이 있고 뷰어 설정 키 항목이 없을 때 저장한다.
 */
class ClaimPromotionRewardUseCase : SuspendableUseCase<Any, Any?> {

    // 0: 보상 지급, 1: 데이터 스토어 항목 저장
    private val mode: Int
    /**
     * Holds the ViewerSettingsKey (mode 1) or the PromotionRepositoryImpl (mode 0); the casts in
     * execute only succeed because mode is set in the same constructor.
     */
    private val first: Any
    private val second: Any

    constructor(
        viewerSettingsKey: ViewerSettingsKey,
        dataStoreFileHandleable: DataStoreHandle
    ) : super() {
        mode = 1
        first = viewerSettingsKey
        second = dataStoreFileHandleable
    }

    constructor(
        promotionRepository: PromotionRepositoryImpl,
        deviceManagementRepository: DeviceManagementRepositoryImpl
        ) : super() {
        mode = 0
        first = promotionRepository
        second = deviceManagementRepository
    }

    override suspend fun execute(user: AuthUser, parameters: Any): Any? {
        // Any mode other than 0 falls into the data store branch, but the constructors only ever
        // assign 0 or 1.
        when (mode) {
            0 -> {
                val promotionKey = (parameters as PromotionKey).key
                // The title name is read again on every call and passed with the key to
                // claimReward.
                val titleName = (second as DeviceManagementRepositoryImpl).getTitleName()
                return JoinPromotionMapper.toJoinPromotion((first as PromotionRepositoryImpl).claimReward(promotionKey, titleName))
            }
            else -> {
                val dataStoreFileHandleable = second as DataStoreHandle
                // Writes only when the user's idNo is already present and the settings key is
                // absent; in any other combination execute returns Unit without touching the
                // store.
                if (dataStoreFileHandleable.contains(user.idNo)) {
                    val viewerSettingsKey = first as ViewerSettingsKey
                    if (!dataStoreFileHandleable.contains(viewerSettingsKey.key)) {
                        dataStoreFileHandleable.store(user.idNo, viewerSettingsKey.key)
                    }
                }
                return Unit
            }
        }
    }
}
