/*
 * Forwards each event to a static handler chosen by the selector, casting the stored target to the
 * type that branch needs.
 */
package bo.app;

import com.braze.events.IEventSubscriber;

public final class e7_2 implements IEventSubscriber {
    public final int a;
    public final Object b;

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        int i = this.a;
        Object target = this.b;
        // 0 runs a1_2.q on a k6_2 and 1 runs a1_2.b on a v6_2. All other values treat the target
        // as i0_2 and run i0_2.f on a q5_2.
        switch (i) {
            case 0:
                a1_2.q((a1_2) target, (k6_2) obj);
                return;
            case 1:
                a1_2.b((a1_2) target, (v6_2) obj);
                return;
            default:
                i0_2.f((i0_2) target, (q5_2) obj);
                return;
        }
    }

    public e7_2(Object target, int i) {
        this.a = i;
        this.b = target;
    }
}
