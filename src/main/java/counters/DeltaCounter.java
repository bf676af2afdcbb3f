/*
 * Holds a single public mutable int count, initialized to zero, whose value alone decides
 * equality, hash code and the text of toString.
 */
package counters;

import androidx.activity.result.d_2;

public final class DeltaCounter {
  public int count = 0;

  public DeltaCounter(int initialCount) {}

  @Override
  public String toString() {
    return d_2.c(new StringBuilder("DeltaCounter(count="), count, ')');
  }

  public DeltaCounter() {
    this(0);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DeltaCounter)) {
      return false;
    }
    DeltaCounter other = (DeltaCounter) o;
    return count == other.count;
  }

  @Override
  public final int hashCode() {
    // Using count as the hash keeps it consistent with equals, which compares only count.
    return count;
  }
}
