package app.layout;

import android.view.View;

/**
 * Keeps a view shifted by a top/bottom offset relative to its laid-out position.
 */
public final class ViewOffsetHelper {

  public final View view;
  public int layoutTop;
  public int layoutLeft;
  public int topAndBottomOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

  public final void applyOffsets() {
    // Move the view from its current position to its layout position plus the requested offset

    final int targetTop = topAndBottomOffset;
    // Subtracting the view's current shift from the target makes the move relative, so calling
    // this twice never doubles the offset; e.g. layoutTop 10, top 15, offset 8 moves by 3.
    int offsetY = targetTop - (view.getTop() - layoutTop);
      view.offsetTopAndBottom(offsetY);

    // The horizontal target is always zero, so any left/right shift is undone back to layoutLeft.
    final int targetLeft = 0;
    int offsetX = targetLeft - (view.getLeft() - layoutLeft);
      view.offsetLeftAndRight(offsetX);
  }

  /**
   * Set the top and bottom offset for this {@link ViewOffsetHelper}'s view.
   *
   * @param offset the offset in px.
   * @return true if the offset has changed
   */
  public final boolean setTopAndBottomOffset(int offset) {
    // Only an actual change re-applies offsets, so repeated calls with the same value do no layout
    // work.
    if (topAndBottomOffset != offset) {
      topAndBottomOffset = offset;
      applyOffsets();
      return true;
    }
    return false;
  }
}
