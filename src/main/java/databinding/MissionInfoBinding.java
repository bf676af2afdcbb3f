/*
 * Base binding for a mission-info layout. It holds the root ConstraintLayout, the title text view
 * and a public, mutable missionInfo variable, and the superclass argument of 0 registers no
 * observable fields. No setter or rebind logic lives here, so assigning missionInfo directly
 * schedules nothing.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState;

public abstract class MissionInfoBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final MaterialTextView titleText;

    public PromotionComponentUiState.MissionInfo missionInfo;

    public MissionInfoBinding(Object bindingComponent,
                              View root,
                              ConstraintLayout rootLayout,
                              MaterialTextView titleText) {
        super(
                bindingComponent,
                root,
                0
        );

        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
