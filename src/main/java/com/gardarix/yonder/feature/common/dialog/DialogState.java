package com.gardarix.yonder.feature.common.dialog;

/**
 * Dialog lifecycle: Idle, then Loading, then Success carrying the result value.
 */
public abstract class DialogState<T> {

    public static final class Idle<T> extends DialogState<T> {

    }

    public static final class Loading<T> extends DialogState<T> {

    }

    public static final class Success<T> extends DialogState<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }

    /** Closed without a result: a cancel button, back press or outside tap. */
    public static final class Negative<T> extends DialogState<T> {

    }

    /** Closed by the user's choice, carrying its value. */
    public static final class Positive<T> extends DialogState<T> {
        public final T value;

        public Positive(T value) {
            this.value = value;
        }
    }
}
