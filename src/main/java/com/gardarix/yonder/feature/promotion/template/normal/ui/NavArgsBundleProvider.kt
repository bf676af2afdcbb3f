/*
 * Supplies the fragment's arguments Bundle, reading it anew on each invoke and throwing
 * IllegalStateException when the fragment has none.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsBundleProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke() =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
