/*
 * Shows the daily unlock dialog only when attached; the context is cast to Hilt's
 * FragmentContextWrapper, throwing ClassCastException for any other type.
 */
package com.gardarix.yonder.feature.titledetail

import app.viewer.benefit.DailyUnlockInfo
import com.gardarix.yonder.feature.common.utils.showDailyUnlockInfoDialog
import dagger.hilt.android.internal.managers.ViewComponentManager

internal fun TitleDetailFragment.showDailyUnlockInfo(info: DailyUnlockInfo) {
    context?.let {
        (it as ViewComponentManager.FragmentContextWrapper).showDailyUnlockInfoDialog(info)
    }
}
