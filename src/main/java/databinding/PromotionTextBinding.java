/*
 * Abstract base for a layout with one TextView and a nullable PromotionComponentUiState.Terms;
 * subclasses store the state and bind it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState;

public abstract class PromotionTextBinding extends ViewDataBinding  {

    @NonNull
    public final TextView textView;

    public PromotionTextBinding(final Object _bindingComponent, final View _root, final TextView textView) {
        // Zero observed-field slots, so changes inside state are never observed; a new value must
        // be bound through an explicit rebind.
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

    @Nullable
    public PromotionComponentUiState.Terms state;

}
