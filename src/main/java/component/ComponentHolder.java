package component;

import dagger.hilt.internal.GeneratedComponentManager;

/** A Hilt base that holds its component ({@link GeneratedComponentManager#generatedComponent}). */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
