/*
 * On click, shows the notice title and description from the current detail state in a bottom
 * sheet, passing no title id or screen name, and ignores the clicked view.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.View

internal class NoticeDescriptionClickListener(
    private val fragment: TitleDetailFragment,
) : (View) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") view: View) = with(fragment) {
        TitleDetailBottomSheetDialog
            .newInstance(
                titleId = null,
                title = binding.detailState?.noticeTitle,
                contents = binding.detailState?.noticeDescription,
                screenName = null,
            )
            .show(childFragmentManager, javaClass.name)
    }
}
