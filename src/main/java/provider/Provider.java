/*
 * Interface whose nested Callback receives a Supplier once its value is ready.
 */
package provider;

public interface Provider<T> {
    public interface Callback<T> {
        void onReady(Supplier<T> supplier);
    }
}
