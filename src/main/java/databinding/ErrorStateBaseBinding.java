/*
 * Gives a list screen its content RecyclerView, two error covers that share one binding type, and
 * a view state that a subclass applies. Only setViewState is left to the subclass; the covers and
 * the list are fixed at construction.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;

/**
 * Base for a content list with a network error cover and an API error cover; the two observed
 * local fields are the two covers.
 */
public abstract class ErrorStateBaseBinding extends ViewDataBinding {

    @NonNull
    public final NetworkErrorBindingBase networkErrorBinding;

    @NonNull
    public final NetworkErrorBindingBase apiErrorBinding;

    @NonNull
    public final RecyclerView contentView;

    /**
     * Not final and nullable: no state is assumed before one is assigned, so whatever applies it
     * must handle null.
     */
    @Nullable
    public ViewState viewState;

    public ErrorStateBaseBinding(final Object bindingComponent, final View root, final NetworkErrorBindingBase networkErrorBinding,
            final NetworkErrorBindingBase apiErrorBinding, final RecyclerView contentView) {
        super(bindingComponent, root, 2);
        this.networkErrorBinding = networkErrorBinding;
        this.apiErrorBinding = apiErrorBinding;
        this.contentView = contentView;
    }

    public abstract void setViewState(@Nullable ViewState viewState);
}
