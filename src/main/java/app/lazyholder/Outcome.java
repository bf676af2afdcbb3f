/*
 * Marker interface for a result typed by R; it declares no members.
 */
package app.lazyholder;

public interface Outcome<R> {
}
