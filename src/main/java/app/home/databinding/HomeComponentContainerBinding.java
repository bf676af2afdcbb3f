/*
 * Abstract data-binding class for a home component container. The container holds a title, a
 * subtitle, a more button and a RecyclerView inside a ConstraintLayout, and is driven by one
 * FreeBenefitItem. The concrete binding fills those views from the item, and inflate builds the
 * binding from the container layout with a null binding component. This class sets no adapter on
 * the RecyclerView.
 */
package app.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.uistate.FreeBenefitItem;
import com.gardarix.yonder.feature.home.HomeLayouts;

/**
 * Binding class for home component container UI state.
 */
public abstract class HomeComponentContainerBinding extends ViewDataBinding {

    public final MaterialButton moreButton;
    public final androidx.recyclerview.widget.RecyclerView componentRecyclerView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView titleView;
    public final ConstraintLayout containerLayout;

    /**
     * Stays null until setUiState runs. In the concrete binding, a null item leaves the title,
     * subtitle and scheme URL unset.
     */
    public FreeBenefitItem mUiState;

    public HomeComponentContainerBinding(Object _bindingComponent, View _root,
        MaterialButton moreButton, androidx.recyclerview.widget.RecyclerView componentRecyclerView,
        MaterialTextView subtitleView, MaterialTextView titleView,
        ConstraintLayout containerLayout) {
        // The 0 means no observable local fields, so the item is read by value and never observed.
        super(_bindingComponent, _root, 0);
        this.moreButton = moreButton;
        this.componentRecyclerView = componentRecyclerView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
    }

    public abstract void setUiState(FreeBenefitItem uiState);

    public FreeBenefitItem getUiState() {
        return mUiState;
    }

    /**
     * Inflates with root as the parent; the view is attached to it only when attachToRoot is set.
     */
    public static HomeComponentContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (HomeComponentContainerBinding) ViewDataBinding.inflateInternal(inflater,
                HomeLayouts.layout_home_component_container, root, attachToRoot, null);
    }

}
