/*
 * Models a reader position as a single page, a two-page spread or a scroll position. Each variant
 * carries per-page showing rates, a cfi, a progress value and bookmarks. The spread variant builds
 * its bookmark list from separate end and start lists.
 */
package app.viewer.position

sealed class ViewerPosition {

    abstract val pageShowingRate: List<Float>
    abstract val isLastPageShowing: Boolean
    abstract val cfi: String
    abstract val nbooksUri: String?
    abstract val progress: Float
    abstract val bookmarks: List<String>

    /**
     * An empty rate list throws NoSuchElementException; otherwise [1f, 0.4f] gives true and [0.4f,
     * 1f] gives false.
     */
    val isLastPagePartial: Boolean
        get() = pageShowingRate.last() != 1f

    data class SinglePage(
        override val pageShowingRate: List<Float>,
        override val isLastPageShowing: Boolean,
        override val cfi: String,
        override val nbooksUri: String?,
        override val progress: Float,
        override val bookmarks: List<String>,
        val page: Int,
    ) : ViewerPosition()

    data class SpreadPage(
        override val pageShowingRate: List<Float>,
        override val isLastPageShowing: Boolean,
        override val cfi: String,
        val endCfi: String?,
        override val nbooksUri: String?,
        override val progress: Float,
        val startBookmarks: List<String>,
        val endBookmarks: List<String>,
        val page: Int,
    ) : ViewerPosition() {
        /**
         * End bookmarks come first, so start [a] and end [b] give [b, a].
         */
        override val bookmarks: List<String> = endBookmarks + startBookmarks
    }

    data class ScrollPosition(
        override val pageShowingRate: List<Float>,
        override val isLastPageShowing: Boolean,
        override val cfi: String,
        override val nbooksUri: String?,
        override val progress: Float,
        override val bookmarks: List<String>,
    ) : ViewerPosition() {
        /**
         * Replaces the generated data-class text so that the output begins with "Scroll" instead
         * of the class name.
         */
        override fun toString(): String =
            "Scroll(pageShowingRate=$pageShowingRate, isLastPageShowing=$isLastPageShowing, cfi=$cfi, " +
                "nbooksUri=$nbooksUri, progress=$progress, bookmarks=$bookmarks)"
    }
}
