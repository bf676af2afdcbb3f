/*
 * Each trigger casts the held target and the event to the types the selected branch needs, then
 * calls that branch's static handler.
 */
package bo.app;

import com.braze.events.IEventSubscriber;

public final class g7_2 implements IEventSubscriber {
    public final int a;
    public final Object b;

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        int i = this.a;
        Object target = this.b;
        // 0 calls a1_2.e with an n5_2, 1 calls a1_2.h with an s0_2, and anything else calls i0_2.b
        // with a y4_2.
        switch (i) {
            case 0:
                a1_2.e((a1_2) target, (n5_2) obj);
                return;
            case 1:
                a1_2.h((a1_2) target, (s0_2) obj);
                return;
            default:
                i0_2.b((i0_2) target, (y4_2) obj);
                return;
        }
    }

    public g7_2(Object target, int i) {
        this.a = i;
        this.b = target;
    }
}
