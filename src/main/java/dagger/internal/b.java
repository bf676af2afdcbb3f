/*
 * SingleCheck takes no lock, so threads that make the first call at the same time may each run the
 * delegate; later calls return the stored value.
 */
package dagger.internal;

/** Dagger's single-check provider: builds the delegate's value once, without locking. */
public final class b {
    private b() {
    }

    public static <T> li.a_2<T> a(javax.inject.Provider<T> delegate) {
        javax.inject.Provider<T> provider = SingleCheck.provider(delegate);
        return provider::get;
    }
}
