package com.gardarix.yonder.feature.common.presenter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes a suspended coroutine when the presented activity returns.
 */
public final class PresenterResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CancellableContinuation<Unit> continuation;

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // Completes with Unit whatever the result code was; callers cannot tell a cancel from a
        // success here.
        // A successful kotlin.Result is passed to Java as its value itself.
        this.continuation.resumeWith(Unit.INSTANCE);
    }

    public PresenterResultCallback(CancellableContinuation<Unit> continuation) {
        this.continuation = continuation;
    }
}
