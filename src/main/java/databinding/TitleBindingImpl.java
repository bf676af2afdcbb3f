/*
 * Binds a TitleUiState into a promotion title card and forwards taps on the card to the state's
 * click listener. setVariable stores the state and sets dirty bit 1, while invalidateAll sets bit
 * 2. executeBindings reads the name, synopsis, sub-genres, thumbnail and the two badges, writes
 * them through the binding adapters, and on bit 2 attaches clickHandler to the root layout.
 * onClick reads uiState at tap time rather than a copy taken during binding. imageView,
 * secondaryView, textView and uiState come from ImageTextBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.uistate.PromotionBadge;
import com.gardarix.yonder.feature.common.uistate.StateBadge;
import com.gardarix.yonder.feature.promotion.template.normal.model.TitleUiState;

import java.util.List;

import app.model.Genre;
import app.model.Thumbnail;
import app.promotion.DimenRes;
import shared.ImageTextBinding;
import callback.ClickCallback;
import kotlin.jvm.functions.Function0;
import adapters.TextBindingAdapter;
import binding.BindingTags;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;

public final class TitleBindingImpl extends ImageTextBinding implements ClickCallback.ClickListener {

    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    /**
     * Routes root-layout clicks back into onClick on this binding; it is created once and reused
     * across rebinds.
     */
    public final ClickCallback clickHandler;

    public TitleBindingImpl(DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private TitleBindingImpl(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // Slot 2 becomes imageView, slot 1 the ShapeableImageView secondaryView, and slot 3 the
        // badge text view; slots 0, 4 and 5 are the root, title and subtitle views assigned below.
        super(
                bindingComponent,
                root,
                (ImageView) bindings[2],
                (ShapeableImageView) bindings[1],
                (MaterialTextView) bindings[3]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (MaterialTextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (MaterialTextView) bindings[5];
        this.subtitleText.setTag(null);
        ((ImageView) this.imageView).setTag(null);
        ((ShapeableImageView) this.secondaryView).setTag(null);
        ((MaterialTextView) this.textView).setTag(null);

        root.setTag(BindingTags.dataBinding, this);
        // Created before invalidateAll so that the bit-2 pass that attaches it never sees a null
        // field.
        clickHandler = new ClickCallback(this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        Thumbnail thumbnail = null;
        int drawable = 0;
        StateBadge badgeData = null;
        String subtitle = null;
        String badgeText = null;
        List<Genre> genres = null;
        int badgeDrawable = 0;
        TitleUiState state;

        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        state = (TitleUiState) uiState;
        long flags = dirty & 3L;

        if (flags != 0L) {
            PromotionBadge promotionBadge = null;
            // A null state leaves every value null or 0, so the texts and images receive null and
            // both resource ids are 0.
            if (state != null) {
                badgeData = state.getStateBadge();
                promotionBadge = state.getPromotionBadge();
                subtitle = state.getSynopsis();
                badgeText = state.getName();
                genres = state.getSubGenres();
                thumbnail = state.getThumbnail();
            }
            badgeDrawable = (badgeData == null) ? 0 : badgeData.getResId();
            drawable = (promotionBadge == null) ? 0 : promotionBadge.getResId();
        }

        // The listener does not depend on the state, so it is set only after invalidateAll, not on
        // every setVariable.
        if ((dirty & 2L) != 0L) {
            this.rootLayout.setOnClickListener(clickHandler);
        }

        if (flags != 0L) {
            // The synopsis is shown in titleText, and the name becomes the badge text next to the
            // state-badge icon.
            TextBindingAdapter.setText(titleText, subtitle);

            // The separator string is looked up on every pass; with no state, the list argument is
            // null.
            TextViewBindingAdapters.setTextFromItems(
                    subtitleText,
                    genres,
                    subtitleText.getResources().getString(StringResources.issuable_middle_dot_margin)
            );

            // imageView shows the promotion-badge drawable and secondaryView loads the thumbnail;
            // a missing badge yields a 0 id.
            ImageViewBindingAdapters.setImageResource((ImageView) imageView, drawable);
            ImageViewBindingAdapters.loadImageFromItem((ShapeableImageView) secondaryView, thumbnail);

            MaterialTextView badgeTextView = (MaterialTextView) textView;
            TextViewBindingAdapters.setTextWithIcon(
                    badgeTextView,
                    badgeText,
                    badgeDrawable,
                    badgeTextView.getResources().getDimension(DimenRes.promotion_title_badge_spacing),
                    ((MaterialTextView) textView).getResources().getDimension(DimenRes.promotion_title_badge_inset_top)
            );
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object object, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any variable id is accepted, and a value that is not a TitleUiState throws
        // ClassCastException.
        uiState = (TitleUiState) value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
        return true;
    }
    /**
     * clickId is ignored. The listener is taken from the current uiState, so a tap after
     * setVariable but before the rebind already calls the new state's listener, and a null state
     * or listener makes the tap do nothing.
     */
    @Override
    public final void onClick(int clickId) {
        TitleUiState state = (TitleUiState) uiState;
        boolean hasItem = state != null;
        if (hasItem) {
            Function0<kotlin.Unit> clickListener = state.getClickListener();
            boolean hasListener = clickListener != null;
            if (hasListener) {
                clickListener.invoke();
            }
        }
    }
}
