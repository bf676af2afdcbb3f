/*
 * Lays out the title detail screen around the system bars. The top inset is the action bar height
 * plus the system bar top inset. It becomes the top margin of the error views, toolbar border and
 * share tooltip, with 9dp more for the thumbnail, while the toolbar gets only the system bar
 * height as padding. The insets are then consumed.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.feature.common.DimenRes
import com.gardarix.yonder.feature.common.extension.dpToPx
import kotlinx.coroutines.launch

class TopInsetsListener(private val fragment: TitleDetailFragment) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )

        val actionBarHeight = fragment.resources.getDimension(DimenRes.actionbar_size).toInt()
        // For example, a 168px action bar and a 72px system bar top give 240px, and the thumbnail
        // then gets 240px plus 9dp.
        val topInset = actionBarHeight.plus(systemBarInsets.top)

        fragment.binding.toolbarLayout.toolbar.let {
            it.updatePadding(top = systemBarInsets.top)
        }

        fragment.binding.networkErrorView.root.updateLayoutParams<MarginLayoutParams> {
            this.topMargin = topInset
        }

        fragment.binding.apiErrorView.root.updateLayoutParams<MarginLayoutParams> {
            this.topMargin = topInset
        }

        fragment.binding.infoLayout.thumbnail.updateLayoutParams<MarginLayoutParams> {
            this.topMargin = topInset.plus(9.dpToPx().toInt())
        }

        fragment.binding.toolbarBorder.updateLayoutParams<MarginLayoutParams> {
            this.topMargin = topInset
        }

        fragment.binding.shareTooltip.updateLayoutParams<MarginLayoutParams> {
            this.topMargin = topInset
        }

        // 시스템 바 하단 높이만큼 하단 마진 설정
        v.updateLayoutParams<MarginLayoutParams> {
            this.bottomMargin = systemBarInsets.bottom
        }

        // Launched in the view lifecycle scope, so it is cancelled if the view is destroyed first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.initTopPaddingByStatusBarInsets()
        }
        // CONSUMED stops child views from applying the same insets again.
        return WindowInsetsCompat.CONSUMED
    }
}
