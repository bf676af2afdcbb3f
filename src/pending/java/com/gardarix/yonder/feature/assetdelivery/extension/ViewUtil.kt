/*
 * Shows a bundled placeholder in an ImageView, then replaces it with the asset-pack drawable once
 * that resolves.
 */
package com.gardarix.yonder.feature.assetdelivery.extension

import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.feature.assetdelivery.resolver.DrawableResolver
import com.gardarix.yonder.feature.common.extension.awaitLaidOut
import kotlinx.coroutines.launch

suspend fun ImageView.waitForResolve(asset: String, drawableRes: Int, resolver: DrawableResolver) {

    awaitLaidOut()
    setImageDrawable(ResourcesCompat.getDrawable(context.resources, drawableRes, null))
    // With no view tree lifecycle owner, nothing is launched and the placeholder stays. With an
    // owner, the resolve is cancelled along with the owner's lifecycleScope.
    ViewTreeLifecycleOwner.get(this)?.apply {
        lifecycleScope.launch {
            val drawable = resolver.resolve(asset)
            drawable?.apply {
                setImageDrawable(this)
            }
        }
    }
}
