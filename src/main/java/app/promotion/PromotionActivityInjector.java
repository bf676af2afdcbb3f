/*
 * Waits for the activity's context to become available, then injects through the activity's
 * generated component, at most once per activity instance.
 */
package app.promotion;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gardarix.yonder.feature.promotion.PromotionActivity;

/**
 * Injects the activity's members once, when its context becomes available.
 */
public final class PromotionActivityInjector
        implements OnContextAvailableListener {
    public final InjectableBaseActivity activity;

   public PromotionActivityInjector(InjectableBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the casts and the inject call, so later callbacks skip
            // injection even if a cast below throws.
            activity.injected = true;
            ActivityInjector injector = (ActivityInjector) activity.generatedComponent();
            // Throws ClassCastException for any other InjectableBaseActivity subclass.
            PromotionActivity promotionActivity = (PromotionActivity) activity;
            injector.inject();
        }
    }
}
