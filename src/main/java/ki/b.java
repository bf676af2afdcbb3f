/*
 * Bridges Hilt's component manager contract to a single abstract accessor.
 */
package ki;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A holder of a generated component (Hilt's {@link GeneratedComponentManager}): {@code a()} returns
 * the component, so Hilt's {@code EntryPoints} and component managers find it.
 */
public interface b extends GeneratedComponentManager<Object> {
    Object a();

    @Override
    default Object generatedComponent() {
        // Implementers supply only a; this default forwards to it, so both calls return the same
        // object.
        return a();
    }
}
