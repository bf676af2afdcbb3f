/*
 * Contract for any source that supplies a single int on request.
 */
package app.encoding;

public interface NumberProvider {
    int getNumber();
}
