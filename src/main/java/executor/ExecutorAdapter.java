/*
 * Narrows an ExecutorService to a plain Executor. execute forwards each command, so rejection and
 * threading follow the wrapped service.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** Runs each command on the executor service it wraps. */
public final class ExecutorAdapter implements Executor {
    private final ExecutorService service;

    public ExecutorAdapter(ExecutorService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
