/*
 * Builds rounded-corner Compose shapes that use one corner size for all four corners.
 */
package ui.geometry;

import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;

public final class CornerShapes {

    public static final RoundedCornerShape DEFAULT_CORNERS;

    static {
        // An int passed to CornerSize is a percentage, so 50 rounds each corner by half the
        // shape's shorter side, giving pill or circle ends.
        CornerSize corner = CornerSizeKt.CornerSize(50);
        DEFAULT_CORNERS = new RoundedCornerShape(corner, corner, corner, corner);
    }

    public static final RoundedCornerShape allCorners(float size) {
        // A float passed to CornerSize is a size in pixels.
        CornerSize corner = CornerSizeKt.CornerSize(size);
        return new RoundedCornerShape(corner, corner, corner, corner);
    }
}
