/*
 * Defers a Glide load into the image view to the first layout pass of the view this listener is
 * registered on.
 */
package com.gardarix.yonder.feature.common.databinding

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads [imageUrl] into [imageView] with [ScaleCropTransformation] once the view has its size,
 * then removes itself.
 */
class LayoutChangeListener(
    private val imageView: ImageView,
    private val imageUrl: String?,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Removed before the load starts, so later layout changes never start a second load.
        view.removeOnLayoutChangeListener(this)
        Glide.with(imageView.context)
            .load(imageUrl)
            .transform(ScaleCropTransformation())
            .into(imageView)
    }
}
