package app.bits;

/**
 * A two-dimensional matrix of byte values, stored row by row. x is the column position and y is
 * the row position.
 */
public final class BitMatrix {

    public final byte[][] bits;
    public final int width;
    public final int height;

    /**
     * Creates a matrix of the given size, filled with zeros.
     *
     * @param width number of columns
     * @param height number of rows
     */
    public BitMatrix(int width, int height) {
        bits = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        // Indexed row first, so x must be below width and y below height, or an exception is
        // thrown.
        return bits[y][x];
    }

    public void set(int x, int y, int data) {
        // Only the low 8 bits of data are kept.
        bits[y][x] = (byte) data;
    }

    public void setFlag(int x, int y, boolean data) {
        bits[y][x] = (byte) (data ? 1 : 0);
    }

    /**
     * @return The string representation of the matrix; values other than 0 and 1 print blank.
     */
    @Override
    public String toString() {
        // Each cell prints as two characters, plus a newline per row.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] bitsY = bits[y];
            for (int x = 0; x < width; x++) {
                byte bit = bitsY[x];
                // Any value other than 0 or 1 prints blank, so cells never set apart from zero
                // stay visible as gaps.
                result.append(bit == 0 ? " 0" : bit == 1 ? " 1" : "  ");
            }
            result.append('\n');
        }
        return result.toString();
    }
}
