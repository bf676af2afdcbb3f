package com.gardarix.yonder.feature.viewer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * An {@link OnContextAvailableListener} that injects Hilt dependencies into an
 * {@link InjectedActivity} as soon as its Context is available.
 *
 * This listener is registered in the {@link InjectedActivity} constructor.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {

    /**
     * The activity whose dependencies are injected; its injected flag is read and set here.
     */
    public final InjectedActivity owner;

    /**
     * Constructs a new {@link ContextAvailableListener}.
     *
     * @param owner the {@link InjectedActivity} instance to be injected once context is available
     */
    public ContextAvailableListener(InjectedActivity owner) {
        this.owner = owner;
    }

    /**
     * Called when context becomes available. Injects {@link InjectedActivity} once.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // The flag keeps injection to a single run even if the listener fires again; it is set
        // before injecting so a repeat call during injection skips.
        if (!owner.injected) {
            owner.injected = true;
            ((ActivityInjector) owner.a()).inject((NovelViewerActivity) owner);
        }
    }
}
