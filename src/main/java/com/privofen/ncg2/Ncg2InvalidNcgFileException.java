/*
 * Keeps the path and also puts it in the message; for example, "/a.ncg" gives "Invalid NCG file :
 * /a.ncg".
 */
package com.privofen.ncg2;

/** The file at the path is no NCG content. */
public class Ncg2InvalidNcgFileException extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    private final String mPath;

    public Ncg2InvalidNcgFileException(String path) {
        super("Invalid NCG file : " + path);
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
