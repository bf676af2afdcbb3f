/*
 * Exposes a single name string through getName.
 */
package app.contract;

public interface NameProvider {
    public String getName();
}
