/*
 * A subclass of the agent's base exception that carries only a message and no code.
 */
package com.privofen.ncg2;

/** A condition under which the agent must not run at all. */
public class Ncg2FatalException extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    public Ncg2FatalException(String msg) {
        super(msg);
    }
}
