/*
 * Abstract base holding an included error cover, a RecyclerView and a nullable ViewState;
 * subclasses bind the state through setViewState.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;

public abstract class ListStateBinding extends ViewDataBinding  {

    public static final int NONE = 0;

    @NonNull
    public final NetworkErrorBindingBase errorCover;

    @NonNull
    public final RecyclerView recyclerView;

    public ListStateBinding(final Object _bindingComponent, final View _root, final NetworkErrorBindingBase errorCover, final RecyclerView recyclerView) {
        // Reserves one observed-field slot, which subclasses use for changes in the included error
        // cover.
        super(_bindingComponent, _root, 1);
        this.errorCover = errorCover;
        this.recyclerView = recyclerView;
    }

    /**
     * Null until setViewState is called; subclasses treat null as neither collapsed nor hidden.
     */
    @Nullable
    public ViewState viewState;

    public abstract void setViewState(@Nullable ViewState viewState);

}
