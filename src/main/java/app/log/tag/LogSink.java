/*
 * Contract for a log destination: leveled messages with a throwable, extras and a timestamp, plus
 * string attributes that are set or removed by key.
 */
package app.log.tag;

import com.naver.nelo.sdk.android.LogLevel;

import java.util.Map;

public interface LogSink {
    void log(LogLevel level, String msg, Throwable tr, Map<String, ? extends Object> extraData, Long timestamp);

    void setAttribute(String key, String value);

    void removeAttribute(String key);
}
