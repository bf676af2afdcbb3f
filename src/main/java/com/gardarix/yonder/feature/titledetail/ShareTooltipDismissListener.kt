/*
 * Dismisses the share tooltip by recording it as shown in the view model and hiding the view.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.View

internal class ShareTooltipDismissListener(
    private val fragment: TitleDetailFragment,
) : (View) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") view: View) = with(fragment) {
        titleDetailViewModel.onShareTooltipShown()
        binding.shareTooltip.visibility = View.GONE
    }
}
