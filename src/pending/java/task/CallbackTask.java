/*
 * Task whose getTimeout runs the stored callback on every call and then always returns -1.
 */
package task;

import functions.Function0;
import kotlin.Unit;
import scheduler.Scheduler;

public final class CallbackTask extends Task {
    public final Function0<Unit> callback;

    public CallbackTask(String str, Scheduler.Callback callback) {
        // The name and true are passed up to Task's constructor.
        super(str, true);
        this.callback = callback;
    }

    @Override
    public final long getTimeout() {
        this.callback.invoke();
        return -1;
    }
}
