package bo.app;

public final class i3_2 {
    public static final i3_2 a = new i3_2();

    private i3_2() {
    }

    // Haversine distance in meters between two latitude/longitude points given in degrees.
    public static final double a(double d, double d2, double d3, double d4) {
        // Uses an Earth radius of 6371000 m. For example, one degree of latitude is about 111195
        // m.
        return Math.asin(Math.sqrt(Math.pow(Math.sin(Math.toRadians(d3 - d) / 2.0d), 2.0d) + (Math.pow(Math.sin(Math.toRadians(d4 - d2) / 2.0d), 2.0d) * Math.cos(Math.toRadians(d)) * Math.cos(Math.toRadians(d3))))) * (6371000.0d * 2.0d);
    }
}
