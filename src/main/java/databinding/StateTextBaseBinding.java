/*
 * Holds one TextView and the styled text state it shows, for a generated subclass to bind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState;

/**
 * Base for one styled text bound from a FontColorReplaceDataUiState; no observable local fields.
 */
public abstract class StateTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    /**
     * Assigned directly, because this class declares no setter; it may be null.
     */
    @Nullable
    public FontColorReplaceDataUiState state;

    public StateTextBaseBinding(final Object bindingComponent, final View root, final TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
