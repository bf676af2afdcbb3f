package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.gardarix.yonder.feature.account.eldelin.EldeLinState;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;

/**
 * Binding for the coin shop layout: progress indicator, list and two included error covers.
 */
public abstract class EldeLinBinding extends ViewDataBinding {
    /**
     * Unused by this constructor, which passes 2 directly.
     */
    public static final int nullIndex = 0;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView list;
    public final NetworkErrorBindingBase networkErrorState;
    public final NetworkErrorBindingBase apiErrorState;
    /**
     * Set through setViewModel by the implementing class.
     */
    public EldeLinState viewModel;

    /**
     * Main constructor.
     *
     * @param bindingComponent      Binding component
     * @param view                  Root view of the binding
     * @param progressIndicator     Progress indicator of the layout
     * @param list                  List of the layout
     * @param networkErrorState     Included error cover
     * @param apiErrorState         Included error cover
     */
    public EldeLinBinding(
            final Object bindingComponent,
            final View view,
            final CircularProgressIndicator progressIndicator,
            final RecyclerView list,
            final NetworkErrorBindingBase networkErrorState,
            final NetworkErrorBindingBase apiErrorState) {
        // Two observable fields, one per included error cover.
        super(bindingComponent, view, 2);

        this.progressIndicator = progressIndicator;
        this.list = list;
        this.networkErrorState = networkErrorState;
        this.apiErrorState = apiErrorState;
    }

    /**
     * Sets the coin shop state bound to the layout.
     *
     * @param state                 Coin shop state
     */
    public abstract void setViewModel(final EldeLinState state);
}
