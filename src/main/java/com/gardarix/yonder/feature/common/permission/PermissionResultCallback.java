/*
 * Resumes a suspended coroutine when a launched activity returns, ignoring the ActivityResult so
 * the caller learns only that the activity finished.
 */
package com.gardarix.yonder.feature.common.permission;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final CancellableContinuation<Unit> continuation;

    @Override
    public final void onActivityResult(Object obj) {
        // The callback is raw, so the result arrives as Object and is cast, and the cast throws if
        // anything else is delivered.
        ActivityResult activityResult = (ActivityResult) obj;
        Object success = Unit.INSTANCE;
        this.continuation.resumeWith(success);
    }

    public PermissionResultCallback(CancellableContinuationImpl<Unit> continuation) {
        this.continuation = continuation;
    }
}
