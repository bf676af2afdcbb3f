/*
 * A frame that links to its caller frame and its stack trace element.
 */
package stacktrace;

public interface CallerFrame {
    CallerFrame getCallerFrame();

    StackTraceElement getStackTraceElement();
}
