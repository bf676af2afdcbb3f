/*
 * Shows a title's heading and body text in a bottom sheet that opens fully expanded and nearly
 * fills the screen height. Callers build it through newInstance, which packs the id, texts and
 * screen name into the arguments bundle. onViewCreated reads these back to fill the binding and,
 * when a screen name is present, to log a screen view carrying the title id.
 */
package com.gardarix.yonder.feature.titledetail

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gardarix.yonder.feature.common.analytics.logScreenViewWhenResumed
import com.gardarix.yonder.feature.common.extension.onThrottleClicked
import com.gardarix.yonder.feature.common.utils.autoCleared
import androidx.databinding.DataBindingUtil
import titledetail.databinding.TitleSubtitleBinding as FragmentTitleDetailBottomSheetDialogBinding

class TitleDetailBottomSheetDialog : BottomSheetDialogFragment() {

    var binding by autoCleared<FragmentTitleDetailBottomSheetDialogBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_title_detail_bottom_sheet_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.behavior?.run {
            // With skipCollapsed set, dragging down from expanded hides the sheet instead of
            // stopping at a peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        // Uses the device display height from the system metrics minus the top margin dimension;
        // for example, a 2400 px display with a 96 px margin gives 2304 px.
        binding.root.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels - resources.getDimension(R.dimen.notice_bottom_sheet_top_margin).toInt()

        binding.setSubtitle(arguments?.getString(TITLE))
        binding.setTitle(arguments?.getString(CONTENTS))

        binding.icon.onThrottleClicked { dismissAllowingStateLoss() }

        arguments?.run {
            getString(SCREEN_NAME)?.run {
                // Inside this block `this` is the screen-name string, so getLong resolves to the
                // arguments bundle; a missing or null id reads as 0 and is sent as "0".
                val params = mapOf("title_id" to getLong(TITLE_ID).toString())
                this@TitleDetailBottomSheetDialog.logScreenViewWhenResumed(this, params = params)
            }
        }
    }


    override fun getTheme() = R.style.Theme_Yonder_BottomSheet_TitleDetail

    companion object {
        private const val TITLE_ID = "titleId"
        private const val TITLE = "title"
        private const val CONTENTS = "contents"
        private const val SCREEN_NAME = "screen_name"

        /**
         * Every parameter may be null, and onViewCreated treats each missing value as absent.
         */
        fun newInstance(titleId: Long?, title: String?, contents: String?, screenName: String?) = TitleDetailBottomSheetDialog().apply {
            arguments = bundleOf(
                TITLE_ID to titleId,
                TITLE to title,
                CONTENTS to contents,
                SCREEN_NAME to screenName,
            )
        }
    }
}
