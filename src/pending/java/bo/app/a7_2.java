/*
 * Subscriber that passes each event, together with its stored a1_2 target, to a static a1_2
 * handler chosen by the constructor's int.
 */
package bo.app;

import com.braze.events.IEventSubscriber;

public final class a7_2 implements IEventSubscriber {
    public final int a;
    public final a1_2 b;

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        int i = this.a;
        a1_2 target = this.b;
        // Selector 0 means c with a p5_2, and any other value means m with a t6_2.
        switch (i) {
            case 0:
                a1_2.c(target, (p5_2) obj);
                return;
            default:
                a1_2.m(target, (t6_2) obj);
                return;
        }
    }

    public a7_2(a1_2 target, int i) {
        this.a = i;
        this.b = target;
    }
}
