/*
 * Maps a tapped theme button to a ViewerTheme, saves it through the view model and scrolls the
 * button into view, while checks made from code pass through untouched.
 */
package com.gardarix.yonder.feature.viewer.fragment.settings

import android.view.View
import android.widget.RadioGroup
import com.gardarix.yonder.feature.viewer.model.ViewerTheme

class ThemeCheckedChangeListener(
    private val component: ViewerSettingBrightnessThemeComponent
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = group.findViewById<View>(checkedId)
        // Only a pressed button counts as a user choice, so checking a theme from code neither
        // saves it nor scrolls the group.
        val pressed = radioButton.isPressed
        if (pressed) {
            // Unlike the font and view-type listeners, this one matches checkedId against each
            // button's id rather than the view itself; the night button maps to DARK_NIGHT.
            val theme = when (checkedId) {
                component.binding.themeWhite.id -> ViewerTheme.WHITE
                component.binding.themeDarkGray.id -> ViewerTheme.DARK_GRAY
                component.binding.themeLightGray.id -> ViewerTheme.LIGHT_GRAY
                component.binding.themeYellow.id -> ViewerTheme.YELLOW
                component.binding.themeGreen.id -> ViewerTheme.GREEN
                component.binding.themeNight.id -> ViewerTheme.DARK_NIGHT
                component.binding.themeDarkGreen.id -> ViewerTheme.DARK_GREEN
                component.binding.themeBlack.id -> ViewerTheme.BLACK
                else -> null
            }
            // An unknown id gives null, which leaves the theme unchanged, but the button is
            // still scrolled into view.
            theme?.also(component.viewModel::setTheme)
            component.scrollToView(radioButton)
        }
    }
}
