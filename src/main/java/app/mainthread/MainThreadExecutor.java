/*
 * Offers two executors: execute hands work to the given executor service through an adapter, while
 * the inner handler executor posts commands to the main looper. The main-thread handler is created
 * at construction, so the inner executor can be called from any thread.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import executor.ExecutorAdapter;

public final class MainThreadExecutor implements MainExecutor {
	@NonNull public final Handler mainHandler;
	@NonNull public final HandlerExecutor handlerExecutor;
	@NonNull public final ExecutorAdapter executor;

	@Override
	public final void execute(
			@NonNull Runnable runnable
	) {
		executor.execute(runnable);
	}

	public MainThreadExecutor(
			@NonNull ExecutorService executor
	) {
		super();
		// Bound to the main looper, so posted runnables run on the main thread whichever thread
		// built this object.
		mainHandler = new Handler(Looper.getMainLooper());
		handlerExecutor = new HandlerExecutor();
		this.executor = new ExecutorAdapter(executor);
	}

	// posts every command to the main thread
	public final class HandlerExecutor implements Executor {
		@Override
		public final void execute(
				@NonNull Runnable command
		) {
			mainHandler.post(command);
		}
	}
}
