/*
 * Lets a class supply its own component to Hilt: every generatedComponent call goes to
 * component(), so whether the same instance comes back depends on the implementer.
 */
package component;

import dagger.hilt.internal.GeneratedComponentManager;

/** A Hilt base that builds its component itself; Hilt's entry points reach it as a {@link GeneratedComponentManager}. */
public interface HasComponent extends GeneratedComponentManager<Object> {
    Object component();

    @Override
    default Object generatedComponent() {
        return component();
    }
}
