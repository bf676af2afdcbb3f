/*
 * Routes each event either to g1_2.c with a v4_2 when the selector is 0, or, for any other
 * selector, to ContentCardsFragment.c with an SdkDataWipeEvent. The held target is cast to match
 * the branch.
 */
package bo.app;

import com.braze.events.IEventSubscriber;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.contentcards.ContentCardsFragment;

public final class k7_2 implements IEventSubscriber {
    public final int a;
    public final Object b;

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        int i = this.a;
        Object target = this.b;
        switch (i) {
            case 0:
                g1_2.c((g1_2) target, (v4_2) obj);
                return;
            default:
                ContentCardsFragment.c((ContentCardsFragment) target, (SdkDataWipeEvent) obj);
                return;
        }
    }

    public k7_2(Object target, int i) {
        this.a = i;
        this.b = target;
    }
}
