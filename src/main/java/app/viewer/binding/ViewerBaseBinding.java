/*
 * Holds the viewer screen's views: a balloon text view, a top bar container, and three fragment
 * containers for the toolbar, episode list and navigation bar. bind() turns an inflated
 * fragment_viewer_composite_overlay view into a binding through the library's mapper.
 * ViewerLayoutBinding is the subclass that fills these views from its slots.
 */
package app.viewer.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.gardarix.yonder.feature.viewer.fragment.ViewerBalloonTextView;

public abstract class ViewerBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ViewerBalloonTextView balloonText;
    public final FragmentContainerView episodeListFragment;
    public final FragmentContainerView navigationBarFragment;
    public final ConstraintLayout topbarContainer;
    public final FragmentContainerView toolbarFragment;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Three parameters share the type FragmentContainerView, and their order (episode list,
     * navigation bar, toolbar) differs from the field order, so a swapped argument still compiles.
     */
    public ViewerBaseBinding(Object bindingComponent, View root, ViewerBalloonTextView balloonTextVal, FragmentContainerView episodeListFragmentVal, FragmentContainerView navigationBarFragmentVal, FragmentContainerView toolbarFragmentVal, ConstraintLayout topbarContainerVal) {
        super(bindingComponent, root, 0);
        balloonText = balloonTextVal;
        episodeListFragment = episodeListFragmentVal;
        navigationBarFragment = navigationBarFragmentVal;
        toolbarFragment = toolbarFragmentVal;
        topbarContainer = topbarContainerVal;
    }

    /**
     * Binds an inflated fragment_viewer_composite_overlay view through the app's binder mapper.
     */
    public static ViewerBaseBinding bind(android.view.View view) {
        return (ViewerBaseBinding) androidx.databinding.ViewDataBinding.bind(null, view,
                com.gardarix.yonder.feature.viewer.ViewerLayoutIds.fragment_viewer_composite_overlay);
    }
}
