/*
 * Attaches a SlopeTouchInterceptor to a RecyclerView, giving it the list's orientation, the
 * tangent of a 30-degree angle and a lazily computed parent pager orientation.
 */
package com.gardarix.yonder.feature.common.view.rv;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RecyclerViewUtil {

  public static void setParentTouchAngleThreshold(final RecyclerView recyclerView) {
    final double slopeTouchAngle = 30d;
    // tan(30°) is about 0.577, so the threshold is handed over as a slope ratio rather than in
    // degrees.
    final double slopeTouchAngleThreshold = Math.tan(Math.toRadians(slopeTouchAngle));
    // Lazy defers ParentViewPagerOrientation until its value is first read, and runs it at most
    // once.
    final Lazy parentViewPagerOrientation = LazyKt.lazy(
            new ParentViewPagerOrientation(recyclerView));

    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    final LinearLayoutManager linearLayoutManager = (layoutManager instanceof LinearLayoutManager)
        ? (LinearLayoutManager) layoutManager : null;
    // Null unless the layout manager is a LinearLayoutManager or a subclass of it.
    Integer orientation = (linearLayoutManager != null) ? linearLayoutManager.getOrientation() : null;
    final SlopeTouchInterceptor slopeTouchInterceptor = new SlopeTouchInterceptor(orientation,
        recyclerView, slopeTouchAngleThreshold, parentViewPagerOrientation);
    recyclerView.addOnItemTouchListener(slopeTouchInterceptor);
  }
}
