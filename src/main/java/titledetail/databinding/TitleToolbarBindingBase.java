/*
 * Abstract binding for the title detail toolbar: it holds eight views, four boolean inputs and a
 * nullable TitleDetailInfoUiState model. Each input has an abstract setter.
 * TitleToolbarBindingImpl implements each setter by storing the value, setting its own dirty bit
 * and requesting a rebind, and derives view visibility from these values. The inputs start as
 * false and the model as null until a setter runs.
 */
package titledetail.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState;

public abstract class TitleToolbarBindingBase extends ViewDataBinding {

    @NonNull public final ImageView coverImage;
    @NonNull public final ImageView backImage;
    @NonNull public final ImageView shareImage;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView titleText;
    @NonNull public final LinearLayout actionContainer;
    @NonNull public final MaterialTextView subtitleText;
    @NonNull public final MaterialToolbar toolbar;
    /**
     * The flag names do not match the views they drive in TitleToolbarBindingImpl: isShareVisible
     * sets backImage visibility and isSelected sets shareImage visibility.
     */
    public boolean isEditing;
    public boolean isSelected;
    public boolean isShareVisible;
    public boolean isSubscribed;
    @Nullable public TitleDetailInfoUiState model;

    /**
     * Arguments are positional and several share the type ImageView, so their order must match the
     * subclass's slot casts.
     */
    public TitleToolbarBindingBase(
        Object component,
        View view,
        @NonNull ImageView coverImage,
        @NonNull ImageView backImage,
        @NonNull ImageView shareImage,
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView titleText,
        @NonNull LinearLayout actionContainer,
        @NonNull MaterialTextView subtitleText,
        @NonNull MaterialToolbar toolbar
    ) {
        super(component, view, 0);
        this.coverImage = coverImage;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionContainer = actionContainer;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    public abstract void setEditing(final boolean isEditing);

    public abstract void setSelected(final boolean isSelected);

    public abstract void setShareVisible(final boolean isShareVisible);

    public abstract void setSubscribed(final boolean isSubscribed);

    public abstract void setModel(@Nullable final TitleDetailInfoUiState model);
}
