/*
 * Gives an activity a lazily created Hilt component that threads share, and routes its default
 * view-model factory through Hilt. Injection itself runs from a listener added in the constructor.
 */
package app.promotion;

import androidx.lifecycle.ViewModelProvider;

import com.gardarix.yonder.navigation.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.HiltViewModelFactories;

public abstract class InjectableBaseActivity extends BaseActivity implements GeneratedComponentManager {
   /**
    * Volatile, so threads that skip the lock still see a fully built manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public InjectableBaseActivity() {
        super();
        addOnContextAvailableListener(new PromotionActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock, so two racing threads create only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory, and Hilt returns the factory actually used.
        return HiltViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory()
        );
    }
}
