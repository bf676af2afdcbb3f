/*
 * Holds references to the views of the title detail body layout and a nullable
 * TitleDetailInfoUiState model, and leaves all binding logic to a concrete subclass. That subclass
 * must resolve each view, pass it to the constructor in the declared parameter order, and
 * implement setModel.
 */
package titledetail.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.view.ReadMoreTextView;
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState;

public abstract class TitleBodyBindingBase extends ViewDataBinding {

    @NonNull public final LinearLayout actionContainer;
    @NonNull public final MaterialTextView actionText;
    @NonNull public final ImageView authorImage;
    @NonNull public final MaterialTextView authorText;
    @NonNull public final MaterialTextView genreText;
    @NonNull public final MaterialTextView ratingText;
    @NonNull public final MaterialTextView reviewText;
    @NonNull public final MaterialTextView shareText;
    @NonNull public final MaterialTextView subscribeText;
    @NonNull public final MaterialTextView summaryText;
    @NonNull public final MaterialTextView tagText;
    /**
     * Typed as ReadMoreTextView rather than MaterialTextView, so the subclass must cast its slot
     * to that exact class or construction fails with a ClassCastException.
     */
    @NonNull public final ReadMoreTextView descriptionText;
    /**
     * A ShapeableImageView, unlike the plain ImageView icon fields, so the subclass's cast for
     * this slot must match that type.
     */
    @NonNull public final ShapeableImageView thumbnailImage;
    @NonNull public final ConstraintLayout ratingLayout;
    @NonNull public final ConstraintLayout subscribeLayout;
    @NonNull public final ImageView ratingIcon;
    @NonNull public final ImageView shareIcon;
    @NonNull public final ImageView tagIcon;
    @NonNull public final ImageView subscribeIcon;
    @NonNull public final LinearLayout infoContainer;
    @NonNull public final LinearLayout tagContainer;
    @NonNull public final LinearLayout footerContainer;
    @NonNull public final LinearLayout bottomContainer;
    /**
     * The RecyclerView is only stored here; this class sets no adapter or layout manager on it.
     */
    @NonNull public final RecyclerView listView;
    @NonNull public final MaterialTextView footerText;
    @NonNull public final MaterialTextView bottomText;
    /**
     * The seven dividers are typed as plain View, so any view class the layout uses for them fits
     * the field.
     */
    @NonNull public final View authorDivider;
    @NonNull public final View headerDivider;
    @NonNull public final View genreDivider;
    @NonNull public final View footerDivider;
    @NonNull public final View shareDivider;
    @NonNull public final View subscribeDivider;
    @NonNull public final View bottomDivider;
    /**
     * Not set by the constructor and the only mutable field, so it stays null until a model is
     * assigned; anything reading it must handle null.
     */
    @Nullable public TitleDetailInfoUiState model;

    /**
     * Parameter order differs from field declaration order, and many arguments share a type. Java
     * matches arguments by position only, so swapping two same-typed arguments still compiles but
     * stores the wrong view in a field.
     */
    public TitleBodyBindingBase(
        Object component,
        View view,
        @NonNull MaterialTextView actionText,
        @NonNull LinearLayout actionContainer,
        @NonNull MaterialTextView authorText,
        @NonNull View authorDivider,
        @NonNull ImageView authorImage,
        @NonNull View headerDivider,
        @NonNull LinearLayout infoContainer,
        @NonNull ImageView ratingIcon,
        @NonNull MaterialTextView genreText,
        @NonNull MaterialTextView ratingText,
        @NonNull View genreDivider,
        @NonNull ConstraintLayout ratingLayout,
        @NonNull ImageView shareIcon,
        @NonNull MaterialTextView reviewText,
        @NonNull MaterialTextView shareText,
        @NonNull RecyclerView listView,
        @NonNull LinearLayout tagContainer,
        @NonNull MaterialTextView subscribeText,
        @NonNull View footerDivider,
        @NonNull ConstraintLayout subscribeLayout,
        @NonNull ImageView tagIcon,
        @NonNull MaterialTextView summaryText,
        @NonNull View shareDivider,
        @NonNull LinearLayout footerContainer,
        @NonNull MaterialTextView tagText,
        @NonNull ReadMoreTextView descriptionText,
        @NonNull ShapeableImageView thumbnailImage,
        @NonNull ImageView subscribeIcon,
        @NonNull MaterialTextView footerText,
        @NonNull View subscribeDivider,
        @NonNull View bottomDivider,
        @NonNull LinearLayout bottomContainer,
        @NonNull MaterialTextView bottomText
    ) {
        // Passing 0 as the local field count tells ViewDataBinding that this binding tracks no
        // observable local fields.
        super(component, view, 0);
        this.actionText = actionText;
        this.actionContainer = actionContainer;
        this.authorText = authorText;
        this.authorDivider = authorDivider;
        this.authorImage = authorImage;
        this.headerDivider = headerDivider;
        this.infoContainer = infoContainer;
        this.ratingIcon = ratingIcon;
        this.genreText = genreText;
        this.ratingText = ratingText;
        this.genreDivider = genreDivider;
        this.ratingLayout = ratingLayout;
        this.shareIcon = shareIcon;
        this.reviewText = reviewText;
        this.shareText = shareText;
        this.listView = listView;
        this.tagContainer = tagContainer;
        this.subscribeText = subscribeText;
        this.footerDivider = footerDivider;
        this.subscribeLayout = subscribeLayout;
        this.tagIcon = tagIcon;
        this.summaryText = summaryText;
        this.shareDivider = shareDivider;
        this.footerContainer = footerContainer;
        this.tagText = tagText;
        this.descriptionText = descriptionText;
        this.thumbnailImage = thumbnailImage;
        this.subscribeIcon = subscribeIcon;
        this.footerText = footerText;
        this.subscribeDivider = subscribeDivider;
        this.bottomDivider = bottomDivider;
        this.bottomContainer = bottomContainer;
        this.bottomText = bottomText;
    }

    /**
     * Subclasses decide how a new or null model is stored and applied to the views.
     */
    public abstract void setModel(@Nullable final TitleDetailInfoUiState model);
}
