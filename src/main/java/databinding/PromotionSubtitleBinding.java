/*
 * Base binding that holds a promotion header state in a mutable uiState field for a subclass to
 * bind. It keeps no view references of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState;

public abstract class PromotionSubtitleBinding extends ViewDataBinding {

    public PromotionComponentUiState.Header uiState;

    public PromotionSubtitleBinding(View view, Object bindingComponent) {
        super(bindingComponent, view, 0);
    }

}
