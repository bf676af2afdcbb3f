/*
 * Takes no arguments; its message and code are the pair Ncg2CoreErrorCode gives for a corrupt
 * database.
 */
package com.privofen.ncg2;

/** The licence database is corrupt. */
public class Ncg2CorruptRODBException extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    public Ncg2CorruptRODBException() {
        super("The license database is corrupt.", -268434331);
    }
}
