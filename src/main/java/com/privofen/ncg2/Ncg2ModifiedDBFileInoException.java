/*
 * Takes no arguments; its message and code are the pair Ncg2CoreErrorCode lists for a modified
 * database file.
 */
package com.privofen.ncg2;

/** The licence database file was replaced or moved since it was written. */
public class Ncg2ModifiedDBFileInoException extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    public Ncg2ModifiedDBFileInoException() {
        super("The license database file has been modified.", -268434335);
    }
}
