/*
 * Runnable that builds one NORMAL-type log entry from the sender's tag, the attributes, tags,
 * extras, level and message, and hands it to NeloMessages.enqueueEvent.
 */
package app.log.tag;

import app.log.Logger;
import app.cyvevik.NeloFiles;
import app.deviceinfo.LogBuilder;
import nelo.queue.NeloMessages;

import com.naver.nelo.sdk.android.LogLevel;
import com.naver.nelo.sdk.android.log.LogType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TrackEventTask implements Runnable {
    public final Map<String, String> attributes;
    public final Set<String> tags;
    public final AttributedLogHandler sender;
    public final Map<String, Object> extras;
    public final LogLevel logLevel;
    public final String message;

    /**
     * The collections are stored as given, not copied, so changes the caller makes before run
     * executes are seen by the task.
     */
    public TrackEventTask(Map<String, String> attributes, Set<String> tags, AttributedLogHandler sender, HashMap<String, Object> extras,
                   LogLevel logLevel, String message) {
        this.attributes = attributes;
        this.tags = tags;
        this.sender = sender;
        this.extras = extras;
        this.logLevel = logLevel;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            NeloMessages.enqueueEvent(LogBuilder.buildLog(sender.tag,
                    LogType.NORMAL,
                    attributes,
                    tags,
                    null,
                    extras,
                    logLevel,
                    message,
                    null)
            );
        } catch (Throwable th) {
            // Any Throwable from building or enqueueing is caught and logged as a warning, instead
            // of propagating to the thread that runs this task.
            Logger.warn(NeloFiles.logger, "addTrackEventTask, handleSessionLog error", th, 4);
        }
    }
}
