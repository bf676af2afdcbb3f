/*
 * Lays out child views side by side as full-size pages. Each visible child is measured to exactly
 * the width and height offered to this layout, and the layout reports a width equal to that width
 * times the number of visible children.
 */
package com.cymenix.android.epubreader.internal.core.view.renderer.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class HorizontalPageLayout extends LinearLayout {

  public HorizontalPageLayout(Context context) {
    super(context);
    setOrientation(LinearLayout.HORIZONTAL);
    setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only the sizes of the specs are used; their modes are ignored, so an UNSPECIFIED or AT_MOST
    // spec is treated like EXACTLY.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    int count = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.VISIBLE) {
        child.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        count++;
      }
    }
    // Example: an offered width of 1080 with three visible children gives a measured width of
    // 3240; invisible or gone children add nothing.
    width *= count;
    setMeasuredDimension(width, height);
  }
}
