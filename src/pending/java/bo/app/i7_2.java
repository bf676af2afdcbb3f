/*
 * Dispatches each event to one of three static handlers on three different classes, casting the
 * shared target for that branch.
 */
package bo.app;

import com.braze.events.IEventSubscriber;

public final class i7_2 implements IEventSubscriber {
    public final int a;
    public final Object b;

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        int i = this.a;
        Object target = this.b;
        // 0 runs a1_2.r with an m3_2, 1 runs i0_2.c with an l5_2, and any other value runs o6_2.c
        // with an i6_2.
        switch (i) {
            case 0:
                a1_2.r((a1_2) target, (m3_2) obj);
                return;
            case 1:
                i0_2.c((i0_2) target, (l5_2) obj);
                return;
            default:
                o6_2.c((o6_2) target, (i6_2) obj);
                return;
        }
    }

    public i7_2(Object target, int i) {
        this.a = i;
        this.b = target;
    }
}
