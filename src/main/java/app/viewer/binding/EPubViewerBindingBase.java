/*
 * Declares the five views of the EPUB viewer layout and the loading flag that a subclass binds to
 * them. The views are fixed at construction. mLoading holds whatever setLoading last stored and
 * may be null, which the subclass treats as not loading.
 */
package app.viewer.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.gardarix.yonder.feature.viewer.ScrollingGestureDetectorView;
import com.cymenix.android.epubreader.external.view.EPubReaderView;

public abstract class EPubViewerBindingBase extends ViewDataBinding {
    public static final int defaultIndex;

    public Boolean mLoading;

    public final ConstraintLayout rootLayout;

    public final EPubReaderView epubReaderView;

    public final FragmentContainerView fragmentContainer;

    public final ScrollingGestureDetectorView gestureDetectorView;

    public final FragmentContainerView overlayContainer;

    static {
        defaultIndex = 0;
    }

    public EPubViewerBindingBase(final Object _bindingComponent,
            final View _root,
            final ConstraintLayout rootLayout,
            final EPubReaderView epubReaderView,
            final FragmentContainerView fragmentContainer,
            final ScrollingGestureDetectorView gestureDetectorView,
            final FragmentContainerView overlayContainer) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.epubReaderView = epubReaderView;
        this.fragmentContainer = fragmentContainer;
        this.gestureDetectorView = gestureDetectorView;
        this.overlayContainer = overlayContainer;
    }

    /**
     * The concrete binding stores the flag, marks it dirty and requests a rebind that updates the
     * visibility of the reader and the container.
     */
    public abstract void setLoading(final Boolean loading);
}
