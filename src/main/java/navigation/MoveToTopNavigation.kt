/*
 * Carries a unit event from the main screen to a tab's fragment through one shared flow, reached
 * through the fragment's Hilt entry point. The three properties expose the same flow, so an emit
 * through any of them reaches the collectors of all three.
 */
package navigation

import androidx.fragment.app.Fragment
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The fragment component's "move to top" signal: the main screen emits when the user taps the
 * bottom tab already shown, and the tab's fragment scrolls its list back to the top.
 */
class MoveToTopNavigation {
    /** One tap is buffered, so an emit never suspends; a tap with no collector is dropped. */
    val moveToTopEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val clickMoveToTopEvent: MutableSharedFlow<Unit> get() = moveToTopEvent

    val events: MutableSharedFlow<Unit> get() = moveToTopEvent

    /** Entry point of the fragment component that gives the fragment's signal. */
    interface MoveToTopNavigationEntryPoint {
        /**
         * Returns the navigation object bound in the fragment's component.
         */
        fun getImpressionLogger(): MoveToTopNavigation
    }

    /**
     * from needs the fragment's component to exist, so it must be called after the fragment is
     * attached to its Hilt host.
     */
    companion object {
        /** The signal of the given fragment's component. */
        @JvmStatic
        fun from(fragment: Fragment): MoveToTopNavigation =
            EntryPoints.get(fragment, MoveToTopNavigationEntryPoint::class.java).getImpressionLogger()
    }
}
