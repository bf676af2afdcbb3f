/*
 * Binds the viewer settings panel for theme choice and screen brightness to the activity-scoped
 * ViewerSettingViewModel. Once the first non-null settings value arrives, it checks the matching
 * theme button, scrolls that button into view, and copies the stored values into the slider and
 * toggle. After that, listener objects that receive this fragment handle user changes and call
 * back into scrollToView and setScreenBrightness. Showing the hidden fragment again re-scrolls the
 * row to the checked theme.
 */
package com.gardarix.yonder.feature.viewer.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.feature.common.device.DeviceClickListener
import com.gardarix.yonder.feature.common.extension.waitForAttached
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.viewer.R
import com.gardarix.yonder.feature.viewer.model.ViewerTheme
import app.viewer.binding.ViewerThemeBaseBinding as FragmentViewerSettingBrightThemeComponentBinding
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Provides a component for adjusting brightness and selecting viewer themes for the viewer settings.
 */
class ViewerSettingBrightnessThemeComponent :
    Fragment(R.layout.fragment_viewer_setting_bright_theme_component) {

    internal var binding: FragmentViewerSettingBrightThemeComponentBinding by autoCleared()

    /**
     * Scoped to the activity, so this panel shares one settings state with the other viewer
     * screens.
     */
    internal val viewModel by activityViewModels<ViewerSettingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentViewerSettingBrightThemeComponentBinding.bind(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until settings holds a value; requireNotNull only narrows the type for the
            // code below.
            val settings = requireNotNull(viewModel.settings.first { it != null })
            val target = when (settings.theme) {
                ViewerTheme.WHITE -> binding.themeWhite
                ViewerTheme.DARK_GRAY -> binding.themeDarkGray
                ViewerTheme.LIGHT_GRAY -> binding.themeLightGray
                ViewerTheme.YELLOW -> binding.themeYellow
                ViewerTheme.BLACK -> binding.themeBlack
                ViewerTheme.GREEN -> binding.themeGreen
                ViewerTheme.DARK_NIGHT -> binding.themeNight
                ViewerTheme.DARK_GREEN -> binding.themeDarkGreen
            }
            // The when covers every ViewerTheme value, so each stored theme maps to exactly one
            // button to check.
            binding.themeGroup.check(target.id)
            // Scrolling waits until the button is attached, so its x and width are read after it
            // joins the view tree.
            target.waitForAttached()
            scrollToView(target)
        }
        binding.themeGroup.setOnCheckedChangeListener(ThemeCheckedChangeListener(this))

        // Runs only once the fragment is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val settings = requireNotNull(viewModel.settings.first { it != null })

            binding.brightnessSlider.value = settings.fontSize
            binding.autoBrightnessToggle.isChecked = settings.isLineBreakEnabled
            // When the toggle is off, the slider value is applied to the window right away.
            if (!settings.isLineBreakEnabled) {
                setScreenBrightness(settings.fontSize)
            }
        }
        binding.brightnessSlider.addOnChangeListener(BrightnessSliderListener(this))
        binding.brightnessSlider.addOnSliderTouchListener(BrightnessTouchListener(this))
        binding.autoBrightnessToggle.setOnClickListener(DeviceClickListener(this, 6))
    }

    // Scrolls the theme row so that the given view is fully visible.
    internal fun scrollToView(view: View) {
        // With themeScroll.x 0, scrollX 100 and width 300, a view at x 50 is cut off on the left,
        // so the row scrolls to 50.
        if (view.x - binding.themeScroll.x < binding.themeScroll.scrollX) {
            binding.themeScroll.scrollTo(view.x.toInt(), 0)
        } else if (view.x - binding.themeScroll.x + view.width >
            binding.themeScroll.scrollX + binding.themeScroll.width
        ) {
            // A view at x 380 with width 60 ends at 440, past the visible 400, so the row scrolls
            // to 380 + 60 - 300 = 140.
            binding.themeScroll.scrollTo((view.x + view.width - binding.themeScroll.width).toInt(), 0)
        }
    }

    internal fun setScreenBrightness(screenBrightness: Float) {
        val window = requireActivity().window
        val layoutParams = window.attributes
        layoutParams.screenBrightness = screenBrightness
        // The attributes are assigned back to the window, because the window only applies the new
        // brightness on that assignment.
        window.attributes = layoutParams
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            lifecycleScope.launch {
                // Looks up the button that is checked now, so the scroll follows the latest
                // selection rather than the stored setting.
                val themeView = binding.themeGroup.findViewById<View>(
                    binding.themeGroup.checkedRadioButtonId
                )
                themeView.waitForAttached()
                scrollToView(themeView)
            }
        }
    }
}
