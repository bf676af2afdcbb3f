/*
 * Immutable value for a title's gift box: the title and box ids, a pass count, and whether a pass
 * was issued. equals and hashCode use all four fields, so two instances with equal values behave
 * as the same key in hash-based maps.
 */
package app.viewer.benefit;

public final class GiftBoxInfo {
  public final long titleId;
  public final long giftBoxId;
  public final int passCount;
  public final boolean passIssued;

  @Override
  public String toString() {
    return "GiftBoxInfo(titleId=" + this.titleId + ", giftBoxId=" + this.giftBoxId + ", passCount=" + this.passCount + ", passIssued=" + this.passIssued + ')';
  }

  public GiftBoxInfo(long titleId, long giftBoxId, int passCount, boolean passIssued) {
    this.titleId = titleId;
    this.giftBoxId = giftBoxId;
    this.passCount = passCount;
    this.passIssued = passIssued;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof GiftBoxInfo)) return false;
    GiftBoxInfo target = (GiftBoxInfo) other;
    if (this.titleId != target.titleId) return false;
    if (this.giftBoxId != target.giftBoxId) return false;
    if (this.passCount != target.passCount) return false;
    if (this.passIssued != target.passIssued) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each long is folded to an int by XOR of its high and low halves, and the fields are combined
    // with factor 31. Example: titleId 1, giftBoxId 2, passCount 3 and passIssued true give 1,
    // then 33, then 1026, then 31807.
    int hash = (int) (this.titleId ^ this.titleId >>> 32);
    hash = 31 * hash + (int) (this.giftBoxId ^ this.giftBoxId >>> 32);
    hash = 31 * hash + this.passCount;
    hash = 31 * hash + (this.passIssued ? 1 : 0);
    return hash;
  }

}
