package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;

/**
 * Binding for a list with included empty, network error and api error covers,
 * whose empty-state title depends on a promo flag.
 *
 * <p>Implementation found in {@link PromoErrorBindingImpl}.
 */
public abstract class PromoErrorBinding extends ViewDataBinding {
    /**
     * Unused by this constructor, which passes 3 directly.
     */
    public static final int nullIndex = 0;
    public final RecyclerView recyclerView;
    // Shown when there is nothing to list
    public final NetworkErrorBindingBase emptyState;
    // Shown on network errors
    public final NetworkErrorBindingBase networkErrorState;
    // Shown on api errors
    public final NetworkErrorBindingBase apiErrorState;
    /**
     * Read through ViewDataBinding.y in the implementation, where a null flag selects the
     * non-promo title.
     */
    public Boolean promoEnabled;
    public ViewState viewState;

    /**
     * Main constructor.
     *
     * @param bindingComponent      Binding component
     * @param view                  Root view of the binding
     * @param recyclerView          List of the layout
     * @param emptyState            Cover shown when there is nothing to list
     * @param networkErrorState     Cover shown on network errors
     * @param apiErrorState         Cover shown on api errors
     */
    public PromoErrorBinding(
            final Object bindingComponent,
            final View view,
            final RecyclerView recyclerView,
            final NetworkErrorBindingBase emptyState,
            final NetworkErrorBindingBase networkErrorState,
            final NetworkErrorBindingBase apiErrorState) {
        // Three observable fields, one per included cover; local field ids 0 to 2 in s follow this
        // count.
        super(bindingComponent, view, 3);

        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.networkErrorState = networkErrorState;
        this.apiErrorState = apiErrorState;
    }

    /**
     * Sets whether the empty state refers to promo history.
     *
     * @param enabled               Promo flag; null counts as false
     */
    public abstract void setPromoEnabled(final Boolean enabled);

    /**
     * Sets the state that decides which of the views is visible.
     *
     * @param state     Current view state
     */
    public abstract void setViewState(final ViewState state);
}
