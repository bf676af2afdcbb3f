/*
 * Bridges an animated drawable's end callback to a coroutine: when the animation finishes, the
 * suspended caller held in continuation resumes with Unit.
 */
package com.gardarix.yonder.feature.common.utils;

import android.graphics.drawable.Drawable;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class DrawableResumeTarget extends Animatable2Compat.AnimationCallback {

  public final CancellableContinuation<Unit> continuation;

  public DrawableResumeTarget(CancellableContinuation<Unit> continuationImpl) {
    this.continuation = continuationImpl;
  }

  @Override
  public void onAnimationEnd(Drawable drawable) {
    // Unit carries no value; resuming only wakes the waiting coroutine.
    this.continuation.resumeWith(Unit.INSTANCE);
  }
}
