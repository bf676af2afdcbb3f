/*
 * A class with no instances that holds one entry point, which takes Hilt's service builder method
 * unchanged.
 */
package dagger.hilt.android.internal.managers;

/** Entry points of Hilt's service component manager. */
public final class g_2 {
    private g_2() {
    }

    /** Entry point of the application component that gives the service component's builder. */
    public interface a_2 extends ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    }
}
