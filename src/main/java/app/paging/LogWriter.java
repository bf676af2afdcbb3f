/*
 * Contract for a logger with separate error, info, debug and warning calls, plus string attributes
 * that are set or removed by key.
 */
package app.paging;

public interface LogWriter {

    void logError(Throwable t);

    void logInfo(String message);

    void logDebug(String message);

    void logErrorThrowable(Throwable err);

    void logWarning(String message);

    void setAttribute(String key, String value);

    void removeAttribute(String key);

}
