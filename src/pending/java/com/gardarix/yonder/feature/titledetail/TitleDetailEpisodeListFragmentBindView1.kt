/*
 * Builds a view callback that, on every call, launches bindViewCoroutine in this fragment's view
 * lifecycle scope.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun TitleDetailEpisodeListFragment.bindViewAction(): (View) -> Unit = {
    viewLifecycleOwner.lifecycleScope.launch {
        bindViewCoroutine(this@bindViewAction)
    }
}
