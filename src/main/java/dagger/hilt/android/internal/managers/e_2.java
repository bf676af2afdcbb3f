/*
 * A supplier whose get() forwards to a(), which the implementer provides.
 */
package dagger.hilt.android.internal.managers;

/** Hilt's {@link ComponentSupplier}: {@code a()} builds the application component. */
public interface e_2 extends ComponentSupplier {
    Object a();

    @Override
    default Object get() {
        return a();
    }
}
