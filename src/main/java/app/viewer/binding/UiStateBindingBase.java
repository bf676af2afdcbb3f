/*
 * Base for bindings driven by one episode ui state. The constructor takes the root first and the
 * binding component second, the reverse of the super call.
 */
package app.viewer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.viewer.uistate.EpisodeUiState;

public abstract class UiStateBindingBase extends ViewDataBinding {
    public static final int defaultIndex;

    public EpisodeUiState mUiState;

    static {
        defaultIndex = 0;
    }

    public UiStateBindingBase(final View root, final Object o) {
        super(o, root, 0);
    }

    public abstract void setUiState(final EpisodeUiState uiState);
}
