/*
 * Accessor interface with one method that returns the AppNavigator.
 */
package we;

/** Entry point of the application component that gives the app's navigator. */
public interface e_2 {
    com.gardarix.yonder.navigation.AppNavigator navigator();
}
