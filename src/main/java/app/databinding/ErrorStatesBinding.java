package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;

/**
 * Binding for a list with included empty, network error and api error covers.
 *
 * <p>Implementation found in {@link ErrorStatesBindingImpl}.
 */
public abstract class ErrorStatesBinding extends ViewDataBinding {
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
     * Read by the generated f; changed only through setViewState.
     */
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
    public ErrorStatesBinding(
            final Object bindingComponent,
            final View view,
            final RecyclerView recyclerView,
            final NetworkErrorBindingBase emptyState,
            final NetworkErrorBindingBase networkErrorState,
            final NetworkErrorBindingBase apiErrorState) {
        // Three observable fields, one per included error cover; the local field ids 0 to 2 used
        // by s follow this count.
        super(bindingComponent, view, 3);

        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.networkErrorState = networkErrorState;
        this.apiErrorState = apiErrorState;
    }

    /**
     * Sets the state that decides which of the views is visible.
     *
     * @param state     Current view state
     */
    public abstract void setViewState(ViewState state);
}
