/*
 * Single-method source of a value of type T, obtained through get.
 */
package provider;

public interface Supplier<T> {
    T get();
}
