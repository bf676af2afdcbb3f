/*
 * Declares the views of the end view layout: a root, a header with a title and thumbnail, a next
 * card with thumbnail, title, subtitle, description and badge, a recommendation card, a button
 * row, an included network error cover and a footer. Three variables feed it: endViewData,
 * viewState and viewerUiState. Each is stored in a public field by an abstract setter that a
 * subclass implements. The constructor stores only views, so the variables stay null until they
 * are set.
 */
package app.viewer.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;
import com.gardarix.yonder.feature.viewer.uistate.EndViewDataUiState;
import com.gardarix.yonder.feature.viewer.uistate.ViewerTitleState;

public abstract class ViewerEndBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Declared ahead of the views, but filled by setEndViewData, not by the constructor.
     */
    public EndViewDataUiState endViewData;
    public final ConstraintLayout endButtonContainer;
    public final MaterialTextView endButtonLabel;
    public final MaterialTextView endButtonPrimary;
    public final ShapeableImageView endButtonIcon;
    public final MaterialTextView endButtonSecondary;
    public final ImageView endThumbnail;
    public final ConstraintLayout endHeader;
    public final MaterialTextView endTitle;
    public final ShapeableImageView endRecommendImage;
    public final ConstraintLayout endRecommendContainer;
    public final ConstraintLayout endFooter;
    public final MaterialTextView endNextBadge;
    public final MaterialTextView endRecommendTitle;
    public final ConstraintLayout endNextContainer;
    public final MaterialTextView endNextTitle;
    public final MaterialTextView endNextSubtitle;
    public final MaterialTextView endNextDescription;
    public final ImageView endNextThumbnail;
    public final ConstraintLayout endRoot;
    /**
     * The error cover is an included layout's binding, so its own views and setters are reached
     * through this field.
     */
    public final NetworkErrorBindingBase endErrorCover;
    public ViewState viewState;
    public ViewerTitleState viewerUiState;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Twenty views are passed by position, and several share a type: nine MaterialTextView, six
     * ConstraintLayout, two ImageView and two ShapeableImageView. Swapped arguments of the same
     * type compile without error and show up only as wrong views at runtime.
     */
    public ViewerEndBinding(Object bindingComponent, View root, ConstraintLayout endRootVal, ConstraintLayout endHeaderVal, ConstraintLayout endFooterVal, MaterialTextView endTitleVal, ImageView endThumbnailVal, NetworkErrorBindingBase endErrorCoverVal, ConstraintLayout endNextContainerVal, ImageView endNextThumbnailVal, MaterialTextView endNextTitleVal, MaterialTextView endNextSubtitleVal, MaterialTextView endNextDescriptionVal, MaterialTextView endNextBadgeVal, ConstraintLayout endRecommendContainerVal, ShapeableImageView endRecommendImageVal, MaterialTextView endRecommendTitleVal, ConstraintLayout endButtonContainerVal, MaterialTextView endButtonPrimaryVal, MaterialTextView endButtonSecondaryVal, ShapeableImageView endButtonIconVal, MaterialTextView endButtonLabelVal) {
        // Reserves one local observable field slot in the base ViewDataBinding.
        super(bindingComponent, root, 1);
        endRoot = endRootVal;
        endHeader = endHeaderVal;
        endFooter = endFooterVal;
        endTitle = endTitleVal;
        endThumbnail = endThumbnailVal;
        endErrorCover = endErrorCoverVal;
        endNextContainer = endNextContainerVal;
        endNextThumbnail = endNextThumbnailVal;
        endNextTitle = endNextTitleVal;
        endNextSubtitle = endNextSubtitleVal;
        endNextDescription = endNextDescriptionVal;
        endNextBadge = endNextBadgeVal;
        endRecommendContainer = endRecommendContainerVal;
        endRecommendImage = endRecommendImageVal;
        endRecommendTitle = endRecommendTitleVal;
        endButtonContainer = endButtonContainerVal;
        endButtonPrimary = endButtonPrimaryVal;
        endButtonSecondary = endButtonSecondaryVal;
        endButtonIcon = endButtonIconVal;
        endButtonLabel = endButtonLabelVal;
    }

    public abstract void setEndViewData(EndViewDataUiState endViewData);

    public abstract void setViewState(ViewState viewState);

    public abstract void setViewerUiState(ViewerTitleState viewerUiState);
}
