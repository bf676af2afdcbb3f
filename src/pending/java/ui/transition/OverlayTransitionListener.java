/*
 * Manages a ghost view in the parent's overlay during a transition. addGhost adds the ghost only
 * when it has no parent, and otherwise cancels the transition. removeGhost takes the ghost out of
 * the overlay. onTransitionEnd first clears the view's save_overlay_view tag, then removes the
 * ghost and unregisters the listener.
 */
package ui.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public final class OverlayTransitionListener extends BaseTransitionListener {
    public final OverlayTransition transition;
    public final ViewGroup parent;
    public final View ghostView;
    public final View view;

    @Override
    public final void removeGhost() {
        ((ViewGroupOverlay) new HeaderBinding(this.parent).overlay).remove(this.ghostView);
    }

    @Override
    public final void onTransitionEnd(IapBridge source) {
        int save_overlay_view = ResponseHandler.save_overlay_view;
        this.view.setTag(save_overlay_view, null);
        ((ViewGroupOverlay) new HeaderBinding(this.parent).overlay).remove(this.ghostView);
        // Unregistering stops a later end event from the same source from running this cleanup
        // again.
        source.removeListener(this);
    }

    @Override
    public final void addGhost() {
        View ghost = this.ghostView;
        // A ghost that already has a parent is left where it is, and the whole transition is
        // cancelled.
        if (ghost.getParent() == null) {
            ((ViewGroupOverlay) new HeaderBinding(this.parent).overlay).add(ghost);
        } else {
            this.transition.cancel();
        }
    }

    public OverlayTransitionListener(OverlayTransition transition, ViewGroup parent, View ghostView, View view) {
        super();
        this.transition = transition;
        this.parent = parent;
        this.ghostView = ghostView;
        this.view = view;
    }
}
