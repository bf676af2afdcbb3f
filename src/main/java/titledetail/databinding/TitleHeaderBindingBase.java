/*
 * Abstract binding that holds the six views of an episode header and a nullable EpisodeUiState
 * model. Unlike the other base classes here, it declares no setModel; TitleHeaderBindingImpl
 * assigns model through setVariable. The constructor stores each view once and passes 0 observable
 * local fields to ViewDataBinding.
 */
package titledetail.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState;

public abstract class TitleHeaderBindingBase extends ViewDataBinding {

    @NonNull public final ImageView badgeImage;
    @NonNull public final ConstraintLayout container;
    @NonNull public final ImageView shareImage;
    @NonNull public final MaterialTextView countText;
    @NonNull public final MaterialTextView titleText;
    @NonNull public final MaterialTextView subtitleText;
    @Nullable public EpisodeUiState model;

    /**
     * container is the second view argument, although TitleHeaderBindingImpl fills it from slot 0,
     * the root; callers must follow this positional order.
     */
    public TitleHeaderBindingBase(
        final Object component,
        final View view,
        @NonNull final ImageView badgeImage,
        @NonNull final ConstraintLayout container,
        @NonNull final ImageView shareImage,
        @NonNull final MaterialTextView countText,
        @NonNull final MaterialTextView titleText,
        @NonNull final MaterialTextView subtitleText
    ) {
        super(component, view, 0);
        this.badgeImage = badgeImage;
        this.container = container;
        this.shareImage = shareImage;
        this.countText = countText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
