/*
 * Package-private unchecked exception that carries no message or cause.
 */
package com.gardarix.yonder.util.log;

final class NeloLogException extends RuntimeException {
    public NeloLogException() {
        super();
    }

}
