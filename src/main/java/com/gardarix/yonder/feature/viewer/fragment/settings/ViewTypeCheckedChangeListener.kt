/*
 * Saves the view type the user taps to the view model, ignoring checks set from code, such as the
 * fragment restoring the stored type.
 */
package com.gardarix.yonder.feature.viewer.fragment.settings

import android.view.View
import android.widget.RadioGroup
import com.gardarix.yonder.feature.viewer.model.ViewerViewType

class ViewTypeCheckedChangeListener(
    private val component: ViewerSettingViewTypeComponent
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = group.findViewById<View>(checkedId)
        val pressed = radioButton.isPressed
        if (pressed) {
            // The checked view is compared with the four bound buttons by identity; an unmatched
            // view yields null and no update.
            val value = when (radioButton) {
                component.binding.radioSlide -> ViewerViewType.SLIDE
                component.binding.radioFlip -> ViewerViewType.FLIP
                component.binding.radioNone -> ViewerViewType.NONE
                component.binding.radioScroll -> ViewerViewType.SCROLL
                else -> null
            }

            value?.let {
                component.viewModel.setViewType(it)
            }
        }
    }
}
