/*
 * Abstract data-binding holder for the downloaded-titles screen. It holds the app bar, the title
 * list inside a swipe-refresh layout, the header and delete text, three nested state bindings, and
 * a view-model slot for the implementation.
 */
package app.library.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.library.download.title.DownloadTitleViewModel;

public abstract class DownloadTitleBinding extends ViewDataBinding {
    
    public static final int defaultFlag = 0;
    
    public DownloadTitleViewModel viewModel;
    
    public final AppBarLayout appBar;
    
    /**
     * The empty, loading and error states are nested bindings of one shared type rather than plain
     * views.
     */
    public final NetworkErrorBindingBase emptyState;
    
    public final NetworkErrorBindingBase loadingState;
    
    public final NetworkErrorBindingBase errorState;
    
    public final RecyclerView titleList;
    
    public final MaterialTextView deleteText;
    
    public final SwipeRefreshLayout refreshLayout;
    
    public final MaterialTextView headerText;
    
    public DownloadTitleBinding(Object bindingComponent, View view, AppBarLayout appBar, NetworkErrorBindingBase emptyState, NetworkErrorBindingBase loadingState, NetworkErrorBindingBase errorState, RecyclerView titleList, MaterialTextView deleteText, SwipeRefreshLayout refreshLayout, MaterialTextView headerText) {
        // Reserves five local observable slots in which the implementation can register fields.
        super(bindingComponent, view, 5);
        this.appBar = appBar;
        this.emptyState = emptyState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.titleList = titleList;
        this.deleteText = deleteText;
        this.refreshLayout = refreshLayout;
        this.headerText = headerText;
    }
    
    /**
     * The only typed way to supply the view model; storing it and rebinding are left to the
     * implementation.
     */
    public abstract void setViewModel(DownloadTitleViewModel viewModel);
}
