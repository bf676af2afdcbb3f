/*
 * Binds the viewer settings panel, which has two stepper rows, font scale and line height scale.
 * Each row shows a current level, a total count, and decrease and increase buttons. The view model
 * exposes a range and a level StateFlow for each row. executeBindings registers all four flows as
 * observed slots 0 to 3, and a change to any flow comes back through onFieldChange as one dirty
 * bit. Bits 0x1, 0x2, 0x4 and 0x8 track space count, font count, font current and space current;
 * 0x10 tracks the view model and 0x20 invalidateAll.
 */
package app.viewer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import adapters.TextBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.viewer.IdRes;
import com.gardarix.yonder.feature.viewer.ViewerStringIds;
import com.gardarix.yonder.feature.viewer.viewmodel.ViewerSettingViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class ViewerSettingBinding extends FragmentViewerSettingsFontLineHeightScaleComponentBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Slots 9 and 10 are the two row containers; the lower slots hold the root, the buttons
        // and the texts.
        viewIdMap.put(IdRes.setting_font_scale_container, 9);
        viewIdMap.put(IdRes.setting_space_scale_container, 10);
    }

    public ViewerSettingBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private ViewerSettingBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The eight views go to the base constructor in an order that differs from their slot
        // order. A change to the layout's slot numbering must be mirrored here.
        super(bindingComponent, root, (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[4],
                (ShapeableImageView) bindings[5], (ShapeableImageView) bindings[8],
                (MaterialTextView) bindings[2], (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[3], (MaterialTextView) bindings[7]);
        ConstraintLayout fontScaleContainer = (ConstraintLayout) bindings[9];
        ConstraintLayout spaceScaleContainer = (ConstraintLayout) bindings[10];
        this.fontScaleDecreaseButton.setTag(null);
        this.fontScaleIncreaseButton.setTag(null);
        this.spaceScaleDecreaseButton.setTag(null);
        this.spaceScaleIncreaseButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.fontScaleCurrentText.setTag(null);
        this.spaceScaleCurrentText.setTag(null);
        this.fontScaleTotalText.setTag(null);
        this.spaceScaleTotalText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so both rows compute from the same view model within one pass.
        final ViewerSettingViewModel viewModel = this.viewModel;
        float fontDecreaseAlpha = 0.0F;
        String fontCurrentString = null;
        boolean fontDecreaseEnabled = false;
        boolean spaceIncreaseEnabled;
        float spaceIncreaseAlpha;
        String spaceCurrentString;
        float spaceDecreaseAlpha;
        boolean fontIncreaseEnabled;
        float fontIncreaseAlpha;
        String fontCountString;
        boolean spaceDecreaseEnabled;
        String spaceCountString;
        // 0x3f is the union of all six bits. When none is set, every output stays at its
        // placeholder and each setter guard below also fails.
        if ((0x3fL & dirtyFlags) != 0L) {
            // 0x39 covers space count, space current, the view model and invalidateAll, which are
            // the inputs of the space row.
            long spaceDirty = dirtyFlags & 0x39L;
            fontIncreaseAlpha = 1.0F;
            if (spaceDirty != 0L) {
                StateFlow spaceCountFlow;
                StateFlow spaceCurrentFlow;
                if (viewModel != null) {
                    spaceCountFlow = viewModel.getLineHeightScaleRange();
                    spaceCurrentFlow = viewModel.getLineHeightScaleLevel();
                } else {
                    spaceCountFlow = null;
                    spaceCurrentFlow = null;
                }
                // Registering on every pass keeps observation in step with the current view model;
                // a null view model passes null flows. These slot numbers must match
                // onFieldChange: 0 and 3 for the space flows.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, spaceCountFlow);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, spaceCurrentFlow);
                Integer spaceCountValue;
                if (spaceCountFlow != null) {
                    spaceCountValue = (Integer) spaceCountFlow.getValue();
                } else {
                    spaceCountValue = null;
                }
                Integer spaceCurrentValue = spaceCurrentFlow != null ? (Integer) spaceCurrentFlow.getValue() : null;
                // safeUnbox turns a null value into 0, so with no view model both the range and
                // the level read 0.
                int spaceCount = ViewDataBinding.safeUnbox(spaceCountValue);
                int spaceCurrent = ViewDataBinding.safeUnbox(spaceCurrentValue);
                // Example: level 3 of 5 leaves increase enabled at alpha 1.0, while level 5 of 5
                // disables it and dims it to 0.4. With no view model, 0 >= 0 also counts as at
                // max.
                boolean spaceAtMax = spaceCurrent >= spaceCount;
                spaceIncreaseEnabled = spaceCurrent < spaceCount;
                if (spaceDirty != 0L) {
                    dirtyFlags |= spaceAtMax ? 128L : 64L;
                }
                // A button at the end of its range is dimmed.
                spaceIncreaseAlpha = spaceAtMax ? 0.4F : 1.0F;
                // 0x38 limits the decrease button and the current text to changes in the level,
                // the view model or invalidateAll, not in the range.
                long spaceCurrentDirty = dirtyFlags & 0x38L;
                if (spaceCurrentDirty != 0L) {
                    // Levels start at 1: level 1 disables decrease and dims it to 0.4, and level 2
                    // enables it at 1.0. A level of 0 neither enables it nor dims it, leaving
                    // alpha 1.0.
                    spaceDecreaseEnabled = spaceCurrent > 1;
                    boolean spaceAtMin = spaceCurrent == 1;
                    spaceCurrentString = Integer.toString(spaceCurrent);
                    if (spaceCurrentDirty != 0L) {
                        dirtyFlags |= spaceAtMin ? 2048L : 1024L;
                    }
                    spaceDecreaseAlpha = spaceAtMin ? 0.4F : 1.0F;
                } else {
                    spaceDecreaseEnabled = false;
                    spaceDecreaseAlpha = 0.0F;
                    spaceCurrentString = null;
                }
                // The total text depends only on the range, so 0x31 drops the level bit. A range
                // of 5 is formatted through viewer_setting_scale_total_count_format with 5.
                if ((dirtyFlags & 0x31L) != 0L) {
                    int spaceCountForText = ViewDataBinding.safeUnbox(spaceCountValue);
                    spaceCountString = this.spaceScaleTotalText.getResources()
                            .getString(ViewerStringIds.viewer_setting_scale_total_count_format,
                            Integer.valueOf(spaceCountForText));
                } else {
                    spaceCountString = null;
                }
            } else {
                // Values set here never reach the views, because every space setter below is
                // guarded by a mask made only of bits that this branch found clear.
                spaceIncreaseEnabled = false;
                spaceDecreaseEnabled = false;
                spaceIncreaseAlpha = 0.0F;
                spaceDecreaseAlpha = 0.0F;
                spaceCountString = null;
                spaceCurrentString = null;
            }
            // 0x36 covers font count, font current, the view model and invalidateAll, which are
            // the font row's inputs.
            if ((dirtyFlags & 0x36L) != 0L) {
                StateFlow fontCountFlow;
                StateFlow fontCurrentFlow;
                if (viewModel != null) {
                    fontCountFlow = viewModel.getFontScaleRange();
                    fontCurrentFlow = viewModel.getFontScaleLevel();
                } else {
                    fontCurrentFlow = null;
                    fontCountFlow = null;
                }
                // The font flows use slots 1 and 2, matching the onFieldChange branches for font
                // count and font current.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, fontCountFlow);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, fontCurrentFlow);
                Integer fontCountValue;
                if (fontCountFlow != null) {
                    fontCountValue = (Integer) fontCountFlow.getValue();
                } else {
                    fontCountValue = null;
                }
                Integer fontCurrentValue = fontCurrentFlow != null ? (Integer) fontCurrentFlow.getValue() : null;
                // Mask 0x32 rebuilds the font total text only on a range, view model or full
                // change.
                if ((dirtyFlags & 0x32L) != 0L) {
                    int fontCountForText = ViewDataBinding.safeUnbox(fontCountValue);
                    fontCountString = this.fontScaleTotalText.getResources()
                            .getString(ViewerStringIds.viewer_setting_scale_total_count_format,
                            Integer.valueOf(fontCountForText));
                } else {
                    fontCountString = null;
                }
                int fontCount = ViewDataBinding.safeUnbox(fontCountValue);
                int fontCurrent = ViewDataBinding.safeUnbox(fontCurrentValue);
                long fontCurrentDirty = dirtyFlags & 0x34L;
                // If only the range changed, this block is skipped. fontDecreaseEnabled,
                // fontDecreaseAlpha and fontCurrentString then keep their initial values, and the
                // 0x34 guard below skips the views that use them.
                if (fontCurrentDirty != 0L) {
                    fontDecreaseEnabled = fontCurrent > 1;
                    boolean fontAtMin = fontCurrent == 1;
                    fontCurrentString = Integer.toString(fontCurrent);
                    if (fontCurrentDirty != 0L) {
                        dirtyFlags |= fontAtMin ? 512L : 256L;
                    }
                    fontDecreaseAlpha = fontAtMin ? 0.4F : 1.0F;
                }
                // Same rule as the space row: level 4 of 4 disables increase and dims it to 0.4.
                // Otherwise fontIncreaseAlpha keeps the 1.0 set before the space block.
                fontIncreaseEnabled = fontCurrent < fontCount;
                boolean fontAtMax = fontCurrent >= fontCount;
                if ((dirtyFlags & 0x36L) != 0L) {
                    dirtyFlags |= fontAtMax ? 8192L : 4096L;
                }
                if (fontAtMax) {
                    fontIncreaseAlpha = 0.4F;
                }
            } else {
                // As in the space row, these placeholders are never applied, since every font
                // setter below is guarded by a subset of 0x36.
                fontIncreaseEnabled = false;
                fontDecreaseAlpha = 0.0F;
                fontIncreaseAlpha = 0.0F;
                fontCurrentString = null;
                fontCountString = null;
            }
        } else {
            // No input changed, so all setter guards below fail as well.
            spaceIncreaseEnabled = false;
            fontIncreaseEnabled = false;
            spaceDecreaseEnabled = false;
            spaceIncreaseAlpha = 0.0F;
            spaceDecreaseAlpha = 0.0F;
            fontIncreaseAlpha = 0.0F;
            fontCountString = null;
            spaceCountString = null;
            spaceCurrentString = null;
        }
        // Each group of view updates uses the same mask that produced its values, so a value is
        // applied only in a pass that computed it.
        if ((0x34L & dirtyFlags) != 0L) {
            this.fontScaleDecreaseButton.setClickable(fontDecreaseEnabled);
            TextBindingAdapter.setText(this.fontScaleCurrentText, fontCurrentString);
            // setAlpha is called only on API level 11 or later.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.fontScaleDecreaseButton.setAlpha(fontDecreaseAlpha);
            }
        }
        if ((dirtyFlags & 0x36L) != 0L) {
            this.fontScaleIncreaseButton.setClickable(fontIncreaseEnabled);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.fontScaleIncreaseButton.setAlpha(fontIncreaseAlpha);
            }
        }
        if ((0x38L & dirtyFlags) != 0L) {
            this.spaceScaleDecreaseButton.setClickable(spaceDecreaseEnabled);
            TextBindingAdapter.setText(this.spaceScaleCurrentText, spaceCurrentString);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.spaceScaleDecreaseButton.setAlpha(spaceDecreaseAlpha);
            }
        }
        if ((0x39L & dirtyFlags) != 0L) {
            this.spaceScaleIncreaseButton.setClickable(spaceIncreaseEnabled);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.spaceScaleIncreaseButton.setAlpha(spaceIncreaseAlpha);
            }
        }
        if ((0x32L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.fontScaleTotalText, fontCountString);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextBindingAdapter.setText(this.spaceScaleTotalText, spaceCountString);
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field ids follow the registration slots: 0 space range, 1 font range, 2 font
        // level, 3 space level. Any other id reports no change.
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    StateFlow spaceCurrentFlow = (StateFlow) object;
                    return this.onSpaceScaleCurrentChanged(fieldId);
                }
                StateFlow fontCurrentFlow = (StateFlow) object;
                return this.onFontScaleCurrentChanged(fieldId);
            }
            StateFlow fontCountFlow = (StateFlow) object;
            return this.onFontScaleCountChanged(fieldId);
        }
        StateFlow spaceCountFlow = (StateFlow) object;
        // Only fieldId 0 marks bit 0x1. Another field id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    public final void setViewModel(final ViewerSettingViewModel viewModel) {
        // Bit 0x10 makes both rows rerun, so the flows of the new view model are registered on the
        // next pass.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(74);
        this.requestRebind();
    }

    /**
     * A font level change sets bit 0x4, which reaches masks 0x34 and 0x36 and updates both font
     * buttons and the current text.
     */
    public final boolean onFontScaleCurrentChanged(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * A space level change sets bit 0x8, which reaches masks 0x38 and 0x39 and updates both space
     * buttons and the current text.
     */
    public final boolean onSpaceScaleCurrentChanged(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * A font range change sets bit 0x2, which reaches masks 0x36 and 0x32 and refreshes the
     * increase button and the total text.
     */
    public final boolean onFontScaleCountChanged(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x20, which every mask in executeBindings includes, so the
            // next pass recomputes and reapplies everything.
            this.dirtyFlags = 0x20L;
        }
        this.requestRebind();
    }
}
