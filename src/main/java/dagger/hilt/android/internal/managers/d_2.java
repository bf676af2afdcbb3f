/*
 * Wraps Hilt's application manager around the given supplier; a() returns the component built on
 * the first call and reuses it after that.
 */
package dagger.hilt.android.internal.managers;

/** Hilt's {@link ApplicationComponentManager}: builds the application component once, on first use. */
public final class d_2 implements ki.b {
    private final ApplicationComponentManager manager;

    public d_2(e_2 componentSupplier) {
        manager = new ApplicationComponentManager(componentSupplier);
    }

    @Override
    public Object a() {
        return manager.generatedComponent();
    }
}
