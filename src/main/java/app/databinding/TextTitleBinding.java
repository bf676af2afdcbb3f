package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a title text with a divider, shown only while a text is set.
 *
 * <p>Implementation found in {@link TextTitleBindingImpl}.
 */
public abstract class TextTitleBinding extends ViewDataBinding {
    /**
     * Zero observable fields, passed to the ViewDataBinding constructor.
     */
    public static final int nullIndex = 0;
    public final MaterialTextView titleView;
    /**
     * Changed only through setText, which marks it dirty.
     */
    public String text;

    /**
     * Main constructor.
     *
     * @param bindingComponent      Binding component
     * @param view                  Root view of the binding
     * @param titleView             Title text view
     */
    public TextTitleBinding(
            final Object bindingComponent,
            final View view,
            final MaterialTextView titleView) {
        // Fields can only be set after super returns.
        super(bindingComponent, view, nullIndex);

        this.titleView = titleView;
    }

    /**
     * Sets the title text; null hides the title.
     *
     * @param text           Title text
     */
    public abstract void setText(final String text);

    public static TextTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.gardarix.yonder.feature.account.AccountLayoutIds.item_specific_title_chapter_unlock_history_header, root, attachToRoot);
    }
}
