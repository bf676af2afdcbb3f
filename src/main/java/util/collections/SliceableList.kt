/*
 * Lets a list be sliced as a view. SubList keeps the source and a start offset and reads each
 * element through to the source. Slicing a slice builds a new SubList on the same source with the
 * offsets added, so views never chain.
 */
package util.collections

interface SliceableList<out T> : List<T> {
    private class SubList<out T>(
        private val source: SliceableList<T>,
        private val fromIndex: Int,
        toIndex: Int,
    ) : AbstractList<T>(), SliceableList<T> {

        init {
            // Validates the range against the source list
            if (fromIndex < 0 || toIndex > source.size || fromIndex > toIndex) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: ${source.size}")
        }

        /**
         * The size is fixed when the slice is built and does not follow later changes to the
         * source.
         */
        override val size: Int =
            toIndex - fromIndex

        override fun get(index: Int): T {
            // Validates the index against this slice
            if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<T> {
            if (fromIndex < 0 || toIndex > size || fromIndex > toIndex) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            // For example, a slice of 2 to 8 cut again at 1 to 3 becomes SubList(source, 3, 5),
            // which covers source indices 3 and 4.
            return SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
