package com.gardarix.yonder.feature.common.utils;

import android.graphics.drawable.Drawable;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import w2.c_2;

/**
 * Resumes a waiting coroutine once the drawable callback fires.
 */
public final class DrawableResumeTarget extends c_2 {

  public final CancellableContinuation<Unit> continuation;

  public DrawableResumeTarget(CancellableContinuationImpl<Unit> continuationImpl) {
    this.continuation = continuationImpl;
  }

  @Override
  public void a(Drawable drawable) {
    // The drawable is ignored; only the fact that the callback ran resumes the caller.
    this.continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
  }
}
