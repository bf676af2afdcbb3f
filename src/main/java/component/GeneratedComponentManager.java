package component;

/**
 * Hilt's component holder contract: an Android entry point that owns and hands out its component.
 */
public interface GeneratedComponentManager extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
