/*
 * Binding adapters that put images into ImageViews, either from a resource id or from a URL
 * through Glide. Both URL adapters show a placeholder built by createThumbnailPlaceholder: a logo
 * over a background, with the logo width limited by a dimension resource. loadImageFromItem passes
 * a thumbnail's source to loadImageWithPlaceholder with the placeholder turned on. loadImageUrl
 * uses its own bitmap target. That target switches the scale type depending on success or failure
 * and tints the parent with the loaded image's top-left pixel.
 */
@file:JvmName("ImageViewBindingAdapters")

package com.gardarix.yonder.feature.common.databinding

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import app.model.Thumbnail
import app.thumbnail.ScaledOverlayDrawable
import com.gardarix.yonder.feature.common.DimenRes
import com.gardarix.yonder.feature.common.DrawableRes

/**
 * A new placeholder is built on every call. requireNotNull throws IllegalArgumentException if
 * either drawable lookup returns null.
 */
fun Resources.createThumbnailPlaceholder(): ScaledOverlayDrawable = ScaledOverlayDrawable(
    requireNotNull(g1.f_2.a_2.a(this, DrawableRes.ic_graphic_placeholder_logo, null)),
    requireNotNull(g1.f_2.a_2.a(this, DrawableRes.bg_thumbnail_placeholder, null)),
    getDimensionPixelSize(DimenRes.thumbnail_logo_max_width),
)

/** Load drawable from [drawableResId] to [this] ImageView. */
@JvmName("setImageResource")
@BindingAdapter("android:src")
fun ImageView.setImageResource(drawableResId: Int) {
    // Resource id 0 means "unset", so the current image is left unchanged.
    if (drawableResId == 0) return
    setImageDrawable(e1.a_2.b.b(context, drawableResId))
}

/** Load image from [imageUrl] to [this] ImageView with glide. */
@JvmName("loadImageUrl")
@BindingAdapter("imageUrl")
fun ImageView.loadImageUrl(imageUrl: String?) {
    val overlayDrawable = resources.createThumbnailPlaceholder()
    val imageFuture = Glide.with(context)
        .asBitmap()
        .placeholder(overlayDrawable)
        .load(imageUrl ?: "")

    imageFuture.into(
        object : BitmapImageViewTarget(this) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // On failure the error or placeholder drawable is stretched to fill the view.
                scaleType = ImageView.ScaleType.FIT_XY
            }

            override fun setResource(resource: Bitmap?) {
                // A null bitmap is ignored, which keeps whatever is currently shown.
                resource ?: return
                super.setResource(resource)
                scaleType = ImageView.ScaleType.FIT_CENTER
                (parent as? ViewGroup)?.setBackgroundColor(resource.getPixel(0, 0))
            }
        },
    )
}

/** Load image from [imageUrl] to [this] ImageView with glide. */
@JvmName("loadImageWithPlaceholder")
@BindingAdapter(value = ["imageUrl", "placeholder", "placeholderDrawable"], requireAll = false)
fun ImageView.loadImageWithPlaceholder(imageUrl: String?, placeholder: Boolean?, placeholderDrawable: Drawable?) {
    val resources = context.resources
    // Only an explicit false turns the placeholder off. Null and true both build one.
    val overlayDrawable = when {
        placeholder == false -> null
        else -> resources.createThumbnailPlaceholder()
    }

    val requestManager = Glide.with(context)
    requestManager.asDrawable()
        .load(imageUrl)
        .placeholder(overlayDrawable)
        .error(placeholderDrawable ?: overlayDrawable ?: g1.f_2.a_2.a(resources, DrawableRes.blank, null))
        .into(this)
}

/**
 * Set item thumbnail
 * @param thumbnail Item thumbnail
 */
@JvmName("loadImageFromItem")
@BindingAdapter("thumbnail")
fun ImageView.loadImageFromItem(thumbnail: Thumbnail?) {
    // A null thumbnail passes a null URL, so the error drawable falls back to the placeholder.
    loadImageWithPlaceholder(thumbnail?.src, true, null)
}
