/*
 * Every callback takes no arguments; onSaveState, for one, is given no Bundle.
 */
package og;

/**
 * The activity component's lifecycle callbacks, one per activity lifecycle step; the activity
 * component implements them.
 */
public interface c_2 {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveState();
}
