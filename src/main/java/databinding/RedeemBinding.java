/*
 * Abstract base for the redeem form. It holds the close button, code input, title view and card,
 * plus a nullable view model and click listener that subclasses store through the abstract
 * setters. bind attaches to a fragment_redeem view that is already inflated, with no binding
 * component.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.promotion.redeem.ui.RedeemViewModel;

import app.promotion.LayoutRes;

public abstract class RedeemBinding extends ViewDataBinding  {

    public static final int NONE = 0;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final TextInputEditText codeInput;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialCardView cardView;

    public RedeemBinding(final Object _bindingComponent, final View _root,
        final AppCompatImageButton closeButton,
        final TextInputEditText codeInput,
        final MaterialTextView titleView,
        final MaterialCardView cardView) {
        // Reserves one observed-field slot, which the subclass uses for the view model's state
        // flow.
        super(_bindingComponent, _root, 1);
        this.closeButton = closeButton;
        this.codeInput = codeInput;
        this.titleView = titleView;
        this.cardView = cardView;
    }

    @Nullable
    public RedeemViewModel viewModel;

    public abstract void setViewModel(@Nullable RedeemViewModel viewModel);

    @Nullable
    public View.OnClickListener clickListener;

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Binds an inflated fragment_redeem view; its root carries the data binding layout tag.
     */
    public static RedeemBinding bind(@NonNull View view) {
        return (RedeemBinding) ViewDataBinding.bind(null, view, LayoutRes.fragment_redeem);
    }
}
