/*
 * Exposes a single long identifier through getId.
 */
package app.contract;

public interface IdProvider {
    public long getId();
}
