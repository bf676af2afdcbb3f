package com.gardarix.yonder.feature.common.presenter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Resumes a suspended coroutine when the presented activity returns.
 */
public final class PresenterResultCallback implements ActivityResultCallback {
    public final CancellableContinuation<Unit> continuation;

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // Completes with Unit whatever the result code was; callers cannot tell a cancel from a
        // success here.
        Object success = Result.constructor_impl(Unit.INSTANCE);
        this.continuation.resumeWith(success);
    }

    public PresenterResultCallback(CancellableContinuationImpl<Unit> continuation) {
        this.continuation = continuation;
    }
}
