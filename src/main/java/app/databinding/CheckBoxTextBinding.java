package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a layout holding a promo coin check box and its text.
 *
 * <p>Implementation found in {@link CheckBoxTextBindingImpl}.
 */
public abstract class CheckBoxTextBinding extends ViewDataBinding {
    /**
     * Zero observable fields, passed to the ViewDataBinding constructor.
     */
    public static final int nullIndex = 0;
    public final CheckBox checkBox;
    public final MaterialTextView promoText;

    /**
     * Main constructor.
     *
     * @param bindingComponent      Binding component
     * @param view                  Root view of the binding
     * @param checkBox              Promo coin check box
     * @param promoText             Text shown next to the check box
     */
    public CheckBoxTextBinding(
            final Object bindingComponent,
            final View view,
            final CheckBox checkBox,
            final MaterialTextView promoText) {
        // Fields can only be set after super returns.
        super(bindingComponent, view, nullIndex);

        this.checkBox = checkBox;
        this.promoText = promoText;
    }

    public static CheckBoxTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.gardarix.yonder.feature.account.AccountLayoutIds.item_promo_coin_check_box, root, attachToRoot);
    }
}
