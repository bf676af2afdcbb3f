/*
 * Subscriber holding a target and a secondary object, both passed along with the event to a static
 * handler chosen by the selector.
 */
package bo.app;

import com.braze.events.IEventSubscriber;

import java.util.concurrent.Semaphore;

public final class j7_2 implements IEventSubscriber {
    public final int a;
    public final Object b;
    public final Object c;

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        int i = this.a;
        Object secondary = this.c;
        Object target = this.b;
        // With 0 the event is a Throwable handed to a1_2.k with a Semaphore; any other selector
        // sends an h2_2 and a p0_2 event to f_2.b.
        switch (i) {
            case 0:
                a1_2.k((a1_2) target, (Semaphore) secondary, (Throwable) obj);
                return;
            default:
                f_2.b((f_2) target, (h2_2) secondary, (p0_2) obj);
                return;
        }
    }

    public j7_2(int i, Object target, Object secondary) {
        this.a = i;
        this.b = target;
        this.c = secondary;
    }
}
