/*
 * A retry click calls the fragment's cancelCollectors and ignores the view it receives.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.View

internal class RetryClickHandler(
    private val fragment: TitleDetailFragment
) : (View) -> Unit {
    override fun invoke(p0: View) {
        fragment.cancelCollectors()
    }
}
