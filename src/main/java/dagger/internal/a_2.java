/*
 * Wraps the delegate in DoubleCheck and adapts it to li.a_2 through a method reference to get.
 */
package dagger.internal;

/** Dagger's scoped provider: builds the delegate's value once and keeps it. */
public final class a_2 {
    private a_2() {
    }

    public static <T> li.a_2<T> a(javax.inject.Provider<T> delegate) {
        javax.inject.Provider<T> provider = DoubleCheck.provider(delegate);
        return provider::get;
    }
}
