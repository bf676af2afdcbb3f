package component;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's component holder contract: an Android entry point that owns and hands out its component.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
