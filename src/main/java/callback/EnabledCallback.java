/*
 * Adapts a boolean-returning listener to ClickHandler: each onClick calls it with source id 0 and
 * drops the value it returns.
 */
package callback;

import click.ClickHandler;

/** A binding's throttled click handler: hands each click of its button to the binding. */
public final class EnabledCallback implements ClickHandler {
    public interface EnabledListener {
        boolean call(int sourceId);
    }

    public final EnabledListener listener;

    public EnabledCallback(EnabledListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick() {
        listener.call(0);
    }
}
