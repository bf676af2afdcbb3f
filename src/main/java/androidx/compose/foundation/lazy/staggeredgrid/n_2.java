/*
 * Carries one object, set at construction and final afterwards, for callers to read from a.
 */
package androidx.compose.foundation.lazy.staggeredgrid;

/**
 * The app's own holder class under the shrunk name its callers use: it keeps the one object it is
 * built with (the explore home store the explore screen saves the last main tab to) in {@code a}.
 */
public final class n_2 {
  public final Object a;

  public n_2(Object a) {
    this.a = a;
  }
}
