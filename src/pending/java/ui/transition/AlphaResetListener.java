/*
 * When the transition it watches ends, this listener sets the target view's transition alpha back
 * to fully opaque through the shared property adapter. It then removes itself from the source, so
 * the reset runs only once.
 */
package ui.transition;

import android.view.View;

public final class AlphaResetListener extends BaseTransitionListener {
    public final View target;

    @Override
    public final void onTransitionEnd(IapBridge source) {
        LayoutResources adapter = IdResources.adapter;
        adapter.setTransitionAlpha(this.target, 1.0f);
        source.removeListener(this);
    }

    public AlphaResetListener(View target) {
        super();
        this.target = target;
    }
}
