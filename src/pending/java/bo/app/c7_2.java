/*
 * Three-way subscriber whose selector decides both which static handler receives the event and
 * what type the untyped target is cast to.
 */
package bo.app;

import com.braze.events.IEventSubscriber;

public final class c7_2 implements IEventSubscriber {
    public final int a;
    public final Object b;

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        int i = this.a;
        Object target = this.b;
        // Selectors 0 and 1 treat the target as a1_2, while any other value treats it as g1_2.
        // Target and selector must therefore agree or the cast throws.
        switch (i) {
            case 0:
                a1_2.p((a1_2) target, (q0_2) obj);
                return;
            case 1:
                a1_2.i((a1_2) target, (d3_2) obj);
                return;
            default:
                g1_2.b((g1_2) target, (i1_2) obj);
                return;
        }
    }

    public c7_2(Object target, int i) {
        this.a = i;
        this.b = target;
    }
}
