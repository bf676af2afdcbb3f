/*
 * Acts as a one-shot layout listener on a view. On the first layout change it detaches itself and
 * passes imageView and imageUrl, with a ScaleCropTransformation, through a chain of calls.
 */
package com.gardarix.yonder.feature.common.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.b
import com.bumptech.glide.k_2

// Loads the image into the view once it has been laid out.
class FragmentSubscribedEditBinding(
    private val imageView: ImageView,
    private val imageUrl: String
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener first means the later calls run only once, even when the view is
        // laid out again.
        view.removeOnLayoutChangeListener(this)
        val requestManager = b.e(imageView.context)
        k_2<Drawable>(requestManager.a, requestManager, Drawable::class.java, requestManager.b)
            .A(imageUrl)
            .s(ScaleCropTransformation(), true)
            .y(imageView)
    }
}
