/*
 * Wraps the promotion page's list and its two error covers, and uiState decides which of them is
 * visible from a DataResult. The covers reuse FragmentTorreTiaBinding.ErrorView.
 */
package com.gardarix.yonder.feature.promotion.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.promotion.R
import java.io.IOException

/**
 * View binding of fragment_promotion_normal: the page's components in one list, and the network and
 * service error covers shown in its place when loading fails.
 */
class FragmentPromotionNormalBinding private constructor(
    private val rootView: FrameLayout,
    val rvContents: RecyclerView,
    val layoutNetworkError: FragmentTorreTiaBinding.ErrorView,
    val layoutServiceError: FragmentTorreTiaBinding.ErrorView,
) : ViewBinding {

    /** An I/O failure shows the network cover, any other failure the service cover, else the list. */
    var uiState: DataResult<*>? = null
        set(value) {
            // The setter runs only on assignment, so each view keeps its layout visibility until
            // the first set. Example: Error(IOException) shows the network cover, an Error with
            // another throwable shows the service cover, and Success, Loading or null show only
            // the list.
            field = value
            val error = (value as? DataResult.Error)?.throwable
            layoutNetworkError.root.isVisible = error is IOException
            layoutServiceError.root.isVisible = error != null && error !is IOException
            rvContents.isVisible = error == null
        }

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Each included cover must contain error_cover_button, or building its ErrorView fails.
         */
        fun bind(view: View): FragmentPromotionNormalBinding = FragmentPromotionNormalBinding(
            view as FrameLayout,
            view.findViewById(R.id.recycler_view),
            FragmentTorreTiaBinding.ErrorView(view.findViewById(R.id.layout_network_error)),
            FragmentTorreTiaBinding.ErrorView(view.findViewById(R.id.layout_service_error)),
        )
    }
}
