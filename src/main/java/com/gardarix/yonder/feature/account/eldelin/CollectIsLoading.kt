/*
 * Forwards every loading value to the fragment; a newer value cancels an unfinished bind.
 */
package com.gardarix.yonder.feature.account.eldelin

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectIsLoading(
    fragment: EldeLinFragment
) {
    fragment.eldeLinViewModel.isLoading.collectLatest {
        fragment.bindLoading(it)
    }
}
