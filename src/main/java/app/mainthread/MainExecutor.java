package app.mainthread;

import java.util.concurrent.Executor;

/** An executor handed out as the main-thread executor. */
public interface MainExecutor extends Executor {
}
