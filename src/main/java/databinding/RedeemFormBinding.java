/*
 * Binds the redeem form to a RedeemViewModel. The view model's state flow drives the code text,
 * error message, card stroke and submit enablement, while typing and submit clicks are sent back
 * to the view model. setViewModel sets bit 0x4, setClickListener sets 0x2, a flow emission sets
 * 0x1 through onFieldChange, and invalidateAll sets 0x8. executeBindings re-registers the flow and
 * rewrites the views whenever 0x1, 0x4 or 0x8 is set, and attaches the text watcher and throttled
 * click only on a full pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.ColorRes;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.promotion.redeem.ui.RedeemViewModel;
import app.promotion.IdRes;
import adapters.TextBindingAdapter;
import callback.EnabledCallback;
import callback.TextWatchCallback;
import kotlinx.coroutines.flow.StateFlow;
import redeem2.RedeemResult;

import binding.BindingTags;

public final class RedeemFormBinding extends RedeemBinding implements TextWatchCallback.TextWatchListener, EnabledCallback.EnabledListener {

    /**
     * Maps the toolbar guide's id to slot 6 so mapBindings finds it by id; no field keeps it.
     */
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final MaterialButton submitButton;


    /**
     * Created with this binding as its listener, so its events arrive in this class's call
     * methods.
     */
    public final EnabledCallback enabledCallback;
    public final TextWatchCallback clickCallback;
    public long dirtyFlags = -1L;

    public RedeemFormBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: 0 is the root layout, 1 to 4 are the close button, card, input and title, 5
        // is submit, and 6 is the guide found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RedeemFormBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageButton) bindings[1], (TextInputEditText) bindings[3], (MaterialTextView) bindings[4], (MaterialCardView) bindings[2]);
        this.closeButton.setTag(null);
        this.codeInput.setTag(null);
        this.titleView.setTag(null);
        this.cardView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.submitButton = (MaterialButton) bindings[5];
        this.submitButton.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // Both callbacks are created before invalidateAll, so the full pass it requests has both
        // of them to attach.
        this.clickCallback = new TextWatchCallback(this);
        this.enabledCallback = new EnabledCallback(this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) { this.dirtyFlags = 8; }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                final StateFlow viewModelState = (StateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // An emission from the observed state flow arrives as field id 0 and marks
                        // 0x1, so the next pass re-reads the flow's value.
                        this.dirtyFlags |= 1;
                        changed = true;
                    }
                }
                return changed;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    public final void setViewModel(@Nullable final RedeemViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0x4 is inside the 0xd mask, so a new view model triggers re-registration of its flow
        // and a rewrite of the state-driven views.
        synchronized(this) { this.dirtyFlags |= 0x4L; }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public final void setClickListener(@Nullable final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Bit 0x2 is inside the 0xa mask, so only the close button listener is reattached.
        synchronized(this) { this.dirtyFlags |= 0x2L; }
        notifyPropertyChanged(54);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final View.OnClickListener clickListener = this.clickListener;
        final RedeemViewModel viewModel = this.viewModel;
        // 0xd is 0x1, 0x4 and 0x8 combined: a flow emission, a new view model or a full pass.
        final long stateDirtyFlags = dirtyFlags & 0xdL;
        RedeemResult viewModelStateValue;
        String redeemCode;
        int cardViewStrokeColor;
        boolean isRedeemInvalid;
        boolean hasRedeemCode;

        if (stateDirtyFlags != 0) {
            final StateFlow viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            else {
                viewModelState = null;
            }
            // Registers the current flow in slot 0 so its emissions come back through
            // onFieldChange; with no view model, a null flow drops any earlier registration.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);

            if (viewModelState != null) {
                viewModelStateValue = (RedeemResult) viewModelState.getValue();
            }
            else {
                viewModelStateValue = null;
            }
            // instanceof is false for null, so a missing value counts as neither valid nor
            // invalid.
            final boolean isRedeemValid = viewModelStateValue instanceof RedeemResult.RedeemValid;
            isRedeemInvalid = viewModelStateValue instanceof RedeemResult.RedeemInvalid;

            if (stateDirtyFlags != 0) {
                dirtyFlags |= isRedeemValid ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (isRedeemInvalid) {
                    // Bit 0x20 means the error message must be read from the invalid state below;
                    // otherwise bit 0x10 is set.
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            if (viewModelStateValue != null) {
                redeemCode = viewModelStateValue.getRedeemCode();
            }
            else {
                redeemCode = null;
            }

            // Example: a RedeemValid state gives a transparent stroke, while an invalid or missing
            // state gives the T_06 color.
            cardViewStrokeColor = isRedeemValid ? ViewDataBinding.getColorFromResource(this.cardView, android.R.color.transparent)
                    : ViewDataBinding.getColorFromResource(this.cardView, ColorRes.T_06);
            // Example: the code "" gives false and keeps submit disabled, while "A1B2" gives true.
            hasRedeemCode = !(redeemCode != null ? redeemCode.isEmpty() : false);
        }
        else {
            viewModelStateValue = null;
            redeemCode = null;
            isRedeemInvalid = false;
            cardViewStrokeColor = 0;
            hasRedeemCode = false;
        }

        String message;
        if ((dirtyFlags & 0x20L) != 0) {
            final RedeemResult.RedeemInvalid redeemInvalid;
            if (viewModelStateValue != null) {
                // This cast is reached only when bit 0x20 was set, which requires the value to be
                // a RedeemInvalid.
                redeemInvalid = (RedeemResult.RedeemInvalid) viewModelStateValue;
            }
            else {
                redeemInvalid = null;
            }
            if (redeemInvalid != null) {
                message = redeemInvalid.getMessage();
            }
            else {
                message = null;
            }
        }
        else {
            message = null;
        }

        final long bindingDirtyFlags = dirtyFlags & 0xdL;
        if (bindingDirtyFlags != 0) {
            // Any state that is not invalid sets the title text to "". For example, RedeemInvalid
            // with message m shows m with the title visible, while RedeemValid gives "" with the
            // title hidden.
            if (!isRedeemInvalid) {
                message = "";
            }
        }
        else {
            message = null;
        }

        // 0xa is 0x2 and 0x8 combined: a new click listener or a full pass.
        if ((dirtyFlags & 0xaL) != 0) {
            this.closeButton.setOnClickListener(clickListener);
        }

        if (bindingDirtyFlags != 0) {
            // These writes all come from the same state snapshot, so input text, error title,
            // stroke and submit enablement change together.
            TextBindingAdapter.setText(this.codeInput, redeemCode);
            TextBindingAdapter.setText(this.titleView, message);
            ViewBindingAdapters.setVisibility(this.titleView, isRedeemInvalid);

            this.cardView.setStrokeColor(cardViewStrokeColor);

            this.submitButton.setEnabled(hasRedeemCode);
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full pass; other passes leave the watcher and throttled click
            // that are already attached unchanged.
            TextBindingAdapter.setTextWatcher(this.codeInput, clickCallback, null);

            ViewBindingAdapters.setThrottleClick(this.submitButton, enabledCallback);
        }
    }

    // Listener Stub Implementations
    @Override
    public boolean call(final CharSequence text) {
        // localize variables for thread safety
        final RedeemViewModel viewModel = this.viewModel;
        // Text that arrives before a view model is set is dropped, and the event is reported as
        // not handled.
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.setRedeemCode(text.toString());
            return true;
        }
        return false;
    }

    @Override
    public boolean call(final int sourceId) {
        // localize variables for thread safety
        final RedeemViewModel viewModel = this.viewModel;
        // With no view model the click is ignored and false is returned; sourceId is not read.
        if ((viewModel != null ? 1 : 0) != 0) {
            // Submit sends the entered code; confirm() only closes the form.
            viewModel.fetchRedeemData();
            return true;
        }

        return false;
    }

    static {
        // Without this entry, mapBindings would not find the guide view for slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.toolbar_guide, 6);
    }
}
