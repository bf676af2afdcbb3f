/*
 * Declares the view references and the state slot shared by list screen bindings: an app bar, a
 * pull-to-refresh list, title and message text, and three included error covers. Three
 * observed-field slots are reserved in the parent, and subclasses provide the state setter.
 */
package app.library.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;

public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int layoutVersion = 0;
    public final AppBarLayout appBar;
    public final NetworkErrorBindingBase emptyLayout;
    public final NetworkErrorBindingBase errorLayout;
    public final RecyclerView list;
    public final TextView messageText;
    public final NetworkErrorBindingBase retryLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialTextView titleText;
    public ViewState viewState;

    /**
     * Arguments are positional and do not follow field order: the three cover bindings go to
     * errorLayout, emptyLayout and retryLayout in that order, and the MaterialTextView (title)
     * comes before the plain TextView (message), so swapping them compiles but wires the wrong
     * views.
     */
    public ListScreenBinding(Object obj, View view, AppBarLayout appBarLayout, NetworkErrorBindingBase networkErrorBindingBase, NetworkErrorBindingBase networkErrorBindingBase2, NetworkErrorBindingBase networkErrorBindingBase3, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView materialTextView, TextView textView) {
        super(obj, view, 3);
        this.appBar = appBarLayout;
        this.errorLayout = networkErrorBindingBase;
        this.emptyLayout = networkErrorBindingBase2;
        this.retryLayout = networkErrorBindingBase3;
        this.list = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.titleText = materialTextView;
        this.messageText = textView;
    }

    public abstract void setViewState(ViewState viewState);
}
