/*
 * Provides items as a Kotlin Sequence along with their count.
 */
package util.sequence;

import kotlin.sequences.Sequence;

public interface SequenceSource<T> {
    Sequence<T> asSequence();
    int getCount();
}
