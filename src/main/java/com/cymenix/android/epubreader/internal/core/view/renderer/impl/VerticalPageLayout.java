/*
 * Stacks child views from top to bottom. Each visible child gets exactly the offered width, and
 * the layout's measured height is the sum of the children's measured heights, so it can end up
 * taller than the space offered.
 */
package com.cymenix.android.epubreader.internal.core.view.renderer.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class VerticalPageLayout extends LinearLayout {

  public VerticalPageLayout(Context context) {
    super(context);
    setOrientation(LinearLayout.VERTICAL);
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    int totalHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.VISIBLE) {
        // A child whose layout height is MATCH_PARENT is forced to exactly the offered height; any
        // other child is measured AT_MOST the cap below.
        boolean matchParent = child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT;
        // children that don't fill the parent may grow up to the largest size a MeasureSpec can carry
        child.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(matchParent ? height : (1 << 30) - 1, matchParent ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
        // Example: with an offered height of 2000, one MATCH_PARENT child and one other child
        // measuring 500 give a total height of 2500.
        totalHeight += child.getMeasuredHeight();
      }
    }
    setMeasuredDimension(width, totalHeight);
  }
}
