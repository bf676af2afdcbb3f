/*
 * Selector-driven subscriber whose untyped target is cast per branch before the event reaches a
 * static handler.
 */
package bo.app;

import com.braze.events.IEventSubscriber;

public final class f7_2 implements IEventSubscriber {
    public final int a;
    public final Object b;

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        int i = this.a;
        Object target = this.b;
        // Selector 0 gives a1_2.d an x_2, 1 gives a1_2.l a y_2, and the default gives i0_2.d an
        // s5_2 with the target cast to i0_2.
        switch (i) {
            case 0:
                a1_2.d((a1_2) target, (x_2) obj);
                return;
            case 1:
                a1_2.l((a1_2) target, (y_2) obj);
                return;
            default:
                i0_2.d((i0_2) target, (s5_2) obj);
                return;
        }
    }

    public f7_2(Object target, int i) {
        this.a = i;
        this.b = target;
    }
}
