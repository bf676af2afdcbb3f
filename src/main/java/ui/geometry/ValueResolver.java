/*
 * Converts a size packed in a long into a float for the given Compose density.
 */
package ui.geometry;

public interface ValueResolver {
    float resolveSize(androidx.compose.ui.unit.Density density, long size);
}
