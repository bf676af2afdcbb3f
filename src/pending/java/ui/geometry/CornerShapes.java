package ui.geometry;

public final class CornerShapes {

    public static final RoundedCorners DEFAULT_CORNERS;

    static {
        // One corner object is shared by all four corners.
        PercentCorner corner = new PercentCorner(50);
        DEFAULT_CORNERS = new RoundedCorners(corner, corner, corner, corner);
    }

    /**
     * Each call builds a new shape with an identical size-based corner at all four corners.
     */
    public static final RoundedCorners allCorners(float size) {
        SizeCorner corner = new SizeCorner(size);
        return new RoundedCorners(corner, corner, corner, corner);
    }
}
