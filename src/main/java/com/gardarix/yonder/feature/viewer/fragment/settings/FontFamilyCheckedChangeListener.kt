/*
 * Turns a user tap on a font radio button into a font-family update on the shared view model,
 * ignoring checks made from code.
 */
package com.gardarix.yonder.feature.viewer.fragment.settings

import android.view.View
import android.widget.RadioGroup
import com.gardarix.yonder.feature.viewer.model.ViewerFontFamily

class FontFamilyCheckedChangeListener(
    private val component: ViewerSettingFontFamilyComponent
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = group.findViewById<View>(checkedId)
        // isPressed tells a tap apart from a check set programmatically, so only a real user
        // choice reaches the view model.
        val pressed = radioButton.isPressed
        if (pressed) {
            // The checked view is matched by identity against the binding's four buttons; any
            // other view gives null and nothing is saved.
            val fontFamily: ViewerFontFamily? = when (radioButton) {
                component.binding.radioHelvetica -> ViewerFontFamily.Helvetica
                component.binding.radioRoboto -> ViewerFontFamily.Roboto
                component.binding.radioGeorgia -> ViewerFontFamily.Georgia
                component.binding.radioCochin -> ViewerFontFamily.Cochin
                else -> null
            }

            fontFamily?.let {
                component.viewModel.setFontFamily(it)
            }
        }
    }
}
