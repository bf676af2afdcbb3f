/*
 * When built with shouldSend true, call schedules an action made from the manager and settings
 * onto an executor taken from the manager; with false it does nothing. In both cases it returns
 * null without waiting for the scheduled work.
 */
package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.o_2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.m0_2;
import com.google.firebase.crashlytics.internal.common.u_2;
import com.google.firebase.crashlytics.internal.common.w_2;
import com.google.firebase.crashlytics.internal.settings.e_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ReportSendCallable implements Callable {
	public final boolean shouldSend;
	@NonNull public final w_2 reportManager;
	@NonNull public final e_2 settings;

	@Override
	@Nullable
	public final Object call() {
		if (shouldSend) {
			@NonNull final w_2 controller = reportManager;
			@NonNull final e_2 currentSettings = settings;

			u_2 action = new u_2(controller, currentSettings);
			ExecutorService backgroundService = m0_2.a;
			TaskCompletionSource<Object> taskCompletionSource = new TaskCompletionSource<>();
			Executor executor = controller.m;
			// The wrapper receives the action, the same executor and the completion source; call
			// does not wait on the resulting task.
			executor.execute(new o_2(6, action, executor, taskCompletionSource));
			taskCompletionSource.getTask();
		}

		return null;
	}

	public ReportSendCallable(
			boolean shouldSend,
			@NonNull w_2 reportManager,
			@NonNull e_2 settings
	) {
		super();
		this.shouldSend = shouldSend;
		this.reportManager = reportManager;
		this.settings = settings;
	}
}
