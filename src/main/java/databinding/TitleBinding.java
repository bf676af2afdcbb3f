/*
 * Binds a title row. A TitleUiState provides a thumbnail and two badge images, and a click on the
 * root layout runs the state's own click lambda. setVariable stores the state and sets bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings reloads the images when either bit is set, but
 * attaches the click callback only on a full pass, because the callback reads the current state at
 * click time.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.Thumbnail;
import callback.ClickCallback;
import com.google.android.material.imageview.ShapeableImageView;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;
import com.gardarix.yonder.feature.common.uistate.PromotionBadge;
import com.gardarix.yonder.feature.common.uistate.StateBadge;
import com.gardarix.yonder.feature.promotion.template.normal.model.TitleUiState;
import itembinding.ImageTextBinding;
import kotlin.Unit;

import binding.BindingTags;

public final class TitleBinding extends ImageTextBinding implements ClickCallback.ClickListener  {

    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Created with this binding as its listener, so clicks on the root layout arrive in onClick.
     */
    public final ClickCallback callback;

    public TitleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private TitleBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Four slots: 0 is the root layout, 1 is the thumbnail, 2 is the promotion badge, and 3 is
        // the state badge.
        super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[3], (ShapeableImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        ((ImageView) this.promotionBadgeView).setTag(null);
        ((ImageView) this.stateBadgeView).setTag(null);
        ((ShapeableImageView) this.thumbnailView).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        this.callback = new ClickCallback(this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) { this.dirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // The value is stored as the ui state whatever the variable id, and the change is
        // announced as property 73.
        this.uiState = (TitleUiState) variable;
        synchronized(this) { this.dirtyFlags |= 0x1L; }
        notifyPropertyChanged(73);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final int stateBadgeResId;
        final int promotionBadgeResId;
        final Thumbnail thumbnail;
        final TitleUiState uiState = (TitleUiState) this.uiState;

        if ((dirtyFlags & 0x3L) != 0) {
            if (uiState == null) {
                stateBadgeResId = 0;
                promotionBadgeResId = 0;
                thumbnail = null;
            }
            else {
                final StateBadge stateBadge = uiState.getStateBadge();
                final PromotionBadge promotionBadge = uiState.getPromotionBadge();
                thumbnail = uiState.getThumbnail();
                // A missing badge gives 0. For example, a state with a state badge but no
                // promotion badge passes that badge's resource id to one view and 0 to the other.
                stateBadgeResId = stateBadge == null ? 0 : stateBadge.getResId();
                promotionBadgeResId = promotionBadge == null ? 0 : promotionBadge.getResId();
            }
        }
        else {
            stateBadgeResId = 0;
            promotionBadgeResId = 0;
            thumbnail = null;
        }

        // Attached only on a full pass; because onClick reads uiState when the click happens,
        // later states need no reattachment.
        if ((dirtyFlags & 0x2L) != 0) { this.rootLayout.setOnClickListener(callback); }

        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapters.setImageResource((ImageView) this.promotionBadgeView, promotionBadgeResId);
            ImageViewBindingAdapters.setImageResource((ImageView) this.stateBadgeView, stateBadgeResId);
            // The thumbnail is passed on even when it is null; what the view shows then is up to
            // the adapter.
            ImageViewBindingAdapters.loadImageFromItem((ShapeableImageView) this.thumbnailView, thumbnail);
        }

    }

    // Listener Stub Implementations
    @Override
    public final void onClick(final int sourceId) {
        // localize variables for thread safety
        final TitleUiState uiState = (TitleUiState) this.uiState;
        final boolean nonNullUiStateClickListener;
        // sourceId is not read; if the state or its click lambda is null, the click does nothing.
        if ((uiState != null ? 1 : 0) != 0) {
            final kotlin.jvm.functions.Function0<Unit> uiStateClickListener = uiState.getClickListener();
            nonNullUiStateClickListener = uiStateClickListener != null;
            if (nonNullUiStateClickListener) {
                uiStateClickListener.invoke();
            }
        }
    }
}
