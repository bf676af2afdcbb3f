/*
 * Abstract binding base for the genre list layout. It holds the horizontal scroll view, an
 * included error cover, the recycler view, the chip group and the refresh layout as final fields.
 * It also has a nullable uiState that GenreChipsBindingImpl stores in setUiState and reads when it
 * binds.
 */
package explore.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;

public abstract class GenreChipsBinding extends ViewDataBinding {

    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final NetworkErrorBindingBase errorCover;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @Nullable
    public ViewState uiState;

    public GenreChipsBinding(Object _bindingComponent, View _root, HorizontalScrollView scrollView, NetworkErrorBindingBase errorCover, RecyclerView recyclerView, ChipGroup chipGroup, SwipeRefreshLayout refreshLayout) {
        // Declares one observed local field, which the implementation handles as field id 0.
        super(_bindingComponent, _root, 1);
        this.scrollView = scrollView;
        this.errorCover = errorCover;
        this.recyclerView = recyclerView;
        this.chipGroup = chipGroup;
        this.refreshLayout = refreshLayout;
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Implementations store the state, mark it dirty and request a rebind; the views change on the
     * next executeBindings.
     */
    public abstract void setUiState(@Nullable ViewState uiState);

    public static final int DEFAULT_FLAGS;
}
