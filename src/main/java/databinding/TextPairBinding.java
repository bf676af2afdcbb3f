/*
 * Base binding for a two-text row, holding title and subtitle views and a TopicName state;
 * subclasses bind the state's title and subtitle to them. The uiState field is public and mutable,
 * and writing it directly schedules nothing.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.torretia.TorreTiaItem;

public abstract class TextPairBinding extends ViewDataBinding {

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public TorreTiaItem.TopicName uiState;

    public TextPairBinding(Object bindingComponent,
                           View root,
                           MaterialTextView titleText,
                           MaterialTextView subtitleText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
