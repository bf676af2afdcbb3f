/*
 * Binds a settings panel's views to four nullable inputs (useSystemFont, autoBrightness,
 * nightTheme, brightness) and to a ViewerSettingViewModel whose brightness and brightnessAuto
 * StateFlows are observed. Setters and flow emissions OR bits into mDirtyFlags under a lock and
 * request a rebind. executeBindings snapshots and clears those bits, then updates enabled,
 * clickable and alpha states, the slider value and the label count only for groups whose inputs
 * changed. Bit 0x80 from invalidateAll forces every group, and a view model change (0x40)
 * re-registers both flow observers.
 */
package app.viewer.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.viewer.IdRes
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel
import com.gardarix.yonder.feature.common.databinding.setCompactCount

/**
 * Casts the mapped view array into the base binding's constructor parameters; slots 7 and 8 are
 * views located by id through sViewIdMap.
 */
class ViewerSettingBinding2 private constructor(
    e: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : ViewerBrightnessBaseBinding(e, view, os[2] as ShapeableImageView, os[5] as ShapeableImageView, os[4] as ShapeableImageView, os[1] as ShapeableImageView, os[6] as Slider, os[3] as MaterialTextView, os[7] as Group, os[0] as ConstraintLayout, os[8] as MaterialTextView) {
    /**
     * Pending bits: 0x1 brightness flow, 0x2 brightnessAuto flow, 0x4 useSystemFont, 0x8
     * autoBrightness, 0x10 nightTheme, 0x20 brightness, 0x40 viewModel, 0x80 full rebind. Higher
     * bits only record branches on the local copy inside executeBindings.
     */
    var mDirtyFlags: Long = -1

    // Maps the 9 bound views of the layout before handing them to the base binding.
    constructor(e: DataBindingComponent?, view: View) : this(
        e,
        view,
        ViewDataBinding.mapBindings(e, view, 9, null, sViewIdMap),
    )

    /**
     * Clears the lookup tags of the tagged views and the root, then invalidates so the first pass
     * binds every group.
     */
    init {
        this.themeBrightnessLow.setTag(null)
        this.themeBrightnessHigh.setTag(null)
        this.themeIconLeft.setTag(null)
        this.themeIconRight.setTag(null)
        this.brightnessSlider.setTag(null)
        this.brightnessLabel.setTag(null)
        this.settingsContainer.setTag(null)
        setRootTag(view)
        this.invalidateAll()
    }

    /**
     * Sets only 0x80, which every mask tested in executeBindings includes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x80L
        }
        this.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Local field 0 is the brightness flow and field 1 the brightnessAuto flow, as registered in
     * executeBindings; other ids report no change.
     */
    override fun onFieldChange(i: Int, o: Any?, i1: Int): Boolean {
        when (i) {
            0 -> return this.onBrightnessSliderFloatValue(i1)
            1 -> return this.onSliderValueChanged(i1)
        }
        return false
    }

    private fun onBrightnessSliderFloatValue(i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Marks bit 0x2 when the brightnessAuto flow, registered as field 1, reports property id 0;
     * other property ids return false.
     */
    fun onSliderValueChanged(i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Setter order: store the value, OR the bit under the lock, notify the property id, then
     * request a rebind that reads the stored value.
     */
    override fun setUseSystemFont(useSystemFont: Boolean?) {
        this.useSystemFont = useSystemFont
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x4L
        }
        this.notifyPropertyChanged(32)
        this.requestRebind()
    }

    override fun setAutoBrightness(autoBrightness: Boolean?) {
        this.autoBrightness = autoBrightness
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x8L
        }
        this.notifyPropertyChanged(22)
        this.requestRebind()
    }

    override fun setNightTheme(nightTheme: Boolean?) {
        this.nightTheme = nightTheme
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x10L
        }
        this.notifyPropertyChanged(23)
        this.requestRebind()
    }

    override fun setBrightness(brightness: Int?) {
        this.brightness = brightness
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x20L
        }
        this.notifyPropertyChanged(12)
        this.requestRebind()
    }

    override fun setViewModel(viewModel: ViewerSettingViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x40L
        }
        this.notifyPropertyChanged(74)
        this.requestRebind()
    }

    /**
     * Snapshots and clears the bits under the lock, then computes each group under its own mask:
     * 0x84 system font, 0x88 auto brightness, 0x90 night theme, 0xc1 and 0xc2 the view model
     * flows, 0xa0 brightness.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val useSystemFontValue = this.useSystemFont
        val autoBrightnessValue = this.autoBrightness
        val nightThemeValue = this.nightTheme
        val brightness = this.brightness
        val viewModel = this.viewModel
        val dirtyFlagsAndLong3 = dirtyFlags and 0x84L
        var isSystemFont = false
        var themeBrightnessLowAlpha = 0.0f
        if (dirtyFlagsAndLong3 != 0L) {
            // A null flag unboxes to false, which gives alpha 0.4 and disables both the
            // low-brightness view and the label.
            isSystemFont = ViewDataBinding.safeUnbox(useSystemFontValue)
            if (dirtyFlagsAndLong3 != 0L) {
                dirtyFlags = dirtyFlags or if (isSystemFont) 0x200L else 0x100L
            }
            themeBrightnessLowAlpha = if (isSystemFont) 1.0f else 0.4f
        }
        val dirtyFlagsAndLong = dirtyFlags and 0x88L
        var isAutoBrightness = false
        var themeBrightnessHighAlpha = 0.0f
        if (dirtyFlagsAndLong != 0L) {
            // Same pattern for the high-brightness view: true gives alpha 1.0 and clickable, while
            // false or null gives 0.4 and not clickable.
            isAutoBrightness = ViewDataBinding.safeUnbox(autoBrightnessValue)
            if (dirtyFlagsAndLong != 0L) {
                dirtyFlags = dirtyFlags or if (isAutoBrightness) 8192L else 4096L
            }
            themeBrightnessHighAlpha = if (isAutoBrightness) 1.0f else 0.4f
        }
        val dirtyFlagsAndLong2 = dirtyFlags and 0x90L
        var isNightTheme = false
        var themeIconLeftAlpha = 0.0f
        if (dirtyFlagsAndLong2 != 0L) {
            // Same true-to-1.0, false-to-0.4 pattern for the left icon, which is also clickable
            // only when nightTheme is true.
            isNightTheme = ViewDataBinding.safeUnbox(nightThemeValue)
            if (dirtyFlagsAndLong2 != 0L) {
                dirtyFlags = dirtyFlags or if (isNightTheme) 2048L else 1024L
            }
            themeIconLeftAlpha = if (isNightTheme) 1.0f else 0.4f
        }
        var brightnessSliderFloatValue = 0.0f
        var themeIconRightClickable = false
        var themeIconRightAlpha = 0.0f
        if ((dirtyFlags and 0xc3L) != 0L) {
            if ((dirtyFlags and 0xc1L) != 0L) {
                // Re-registering whenever the view model changes points field 0 at the current
                // flow, so its emissions call onFieldChange. A null view model or null value
                // leaves the slider at 0.0.
                val viewModelBrightness = viewModel?.brightness
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelBrightness)
                val value = viewModelBrightness?.value as Float?
                brightnessSliderFloatValue = value ?: 0.0f
            }
            val dirtyFlagsAndLong4 = dirtyFlags and 0xc2L
            if (dirtyFlagsAndLong4 != 0L) {
                // Inverted relative to the other icons: auto brightness on makes the right icon
                // unclickable at alpha 0.4, while off or null makes it clickable at 1.0.
                val viewModelIsAutoBrightness = viewModel?.brightnessAuto
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelIsAutoBrightness)
                val booleanUtilYAWildCard =
                    ViewDataBinding.safeUnbox(viewModelIsAutoBrightness?.value as Boolean?)
                if (dirtyFlagsAndLong4 != 0L) {
                    dirtyFlags = dirtyFlags or if (booleanUtilYAWildCard) 0x8000L else 0x4000L
                }
                themeIconRightClickable = !booleanUtilYAWildCard
                themeIconRightAlpha = if (booleanUtilYAWildCard) 0.4f else 1.0f
            }
        }
        if ((dirtyFlags and 0x84L) != 0L) {
            this.themeBrightnessLow.isEnabled = isSystemFont
            this.brightnessLabel.isEnabled = isSystemFont
            // Alpha is only written when the build SDK reported by ViewDataBinding is at least 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.themeBrightnessLow.alpha = themeBrightnessLowAlpha
            }
        }
        if ((dirtyFlags and 0x88L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.themeBrightnessHigh.alpha = themeBrightnessHighAlpha
            }
            this.themeBrightnessHigh.isClickable = isAutoBrightness
        }
        if ((dirtyFlags and 0x90L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.themeIconLeft.alpha = themeIconLeftAlpha
            }
            this.themeIconLeft.isClickable = isNightTheme
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            this.themeIconRight.isClickable = themeIconRightClickable
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.themeIconRight.alpha = themeIconRightAlpha
            }
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            this.brightnessSlider.value = brightnessSliderFloatValue
        }
        // Shows the brightness as a compact count on the label; a null brightness unboxes to 0.
        if ((dirtyFlags and 0xa0L) != 0L) {
            this.brightnessLabel.setCompactCount(ViewDataBinding.safeUnbox(brightness).toLong())
        }
    }

    /**
     * Reports every variable id as unhandled, so values are set only through the typed setters.
     */
    override fun setVariable(variableId: Int, o: Any?): Boolean {
        return false
    }

    companion object {

        @JvmField
        val sViewIdMap: SparseIntArray = SparseIntArray()

        /**
         * Views located by id rather than by binding tag, placed in slots 7 and 8.
         */
        init {
            sViewIdMap.put(IdRes.viewer_comment_container, 7)
            sViewIdMap.put(IdRes.viewer_read_current_percent, 8)
        }
    }
}
