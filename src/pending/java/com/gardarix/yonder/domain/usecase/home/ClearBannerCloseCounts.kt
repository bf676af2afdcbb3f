/*
 * Deletes the stored banner close counts for the given banner sequences under the user's idNo in
 * the global preferences.
 */
package com.gardarix.yonder.domain.usecase.home

import auth.model.AuthUser
import prefs.UserPreferencesHolder

internal suspend fun clearBannerCloseCounts(
    userPreferencesDataStore: UserPreferencesHolder,
    user: AuthUser,
    sequenceList: List<Long>,
) {
    userPreferencesDataStore.globalUserPreferences.removeBannerCloseCount(
        idNo = user.idNo,
        bannerIdx = sequenceList,
    )
}
