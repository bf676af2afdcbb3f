/*
 * On click, shows the title's synopsis in a bottom sheet headed by the notice title string, and
 * ignores the clicked view.
 */
package com.gardarix.yonder.feature.titledetail

import android.view.View
import com.gardarix.yonder.feature.common.StringResources

internal class NoticeClickListener(
    private val fragment: TitleDetailFragment,
) : (View) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") view: View) = with(fragment) {
        TitleDetailBottomSheetDialog
            .newInstance(
                titleId = titleId,
                title = getString(StringResources.title_detail_notice_title),
                contents = binding.detailState?.synopsis,
                screenName = "titledetail_summary",
            )
            .show(childFragmentManager, javaClass.name)
    }
}
