/*
 * Immutable value pairing an item count with an expiry time, with equals and hashCode over both
 * fields.
 */
package app.viewer.benefit;

public final class SubscriptionPromotion {
  public final int itemCount;

  /**
   * Expiration time.
   */
  public final long expireAt;

  public SubscriptionPromotion() {
    // Both fields default to zero.
    this(0, 0);
  }

  @Override
  public String toString() {
    return "SubscriptionPromotion(itemCount=" + this.itemCount + ", expireAt=" + this.expireAt + ')';
  }

  public SubscriptionPromotion(int itemCount, long expireAt) {
    this.itemCount = itemCount;
    this.expireAt = expireAt;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SubscriptionPromotion)) return false;
    SubscriptionPromotion target = (SubscriptionPromotion) other;
    if (this.itemCount != target.itemCount) return false;
    if (this.expireAt != target.expireAt) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int hash = this.itemCount;
    // Example: itemCount 2 and expireAt 5 give 31 * 2 + 5 = 67, since a small non-negative long
    // folds to itself.
    hash = 31 * hash + (int) (this.expireAt ^ this.expireAt >>> 32);
    return hash;
  }

}
