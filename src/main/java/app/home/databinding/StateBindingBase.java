/*
 * Abstract binding for the home ranking item, holding a ranking state and an included badge image
 * binding. Subclasses implement setState, and inflate builds the binding for item_home_ranking.
 */
package app.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.uistate.HomeRankingUiState;

import com.gardarix.yonder.feature.common.databinding.BadgeImageBinding;

public abstract class StateBindingBase extends ViewDataBinding {

    public HomeRankingUiState state;
    public final BadgeImageBinding includedBinding;
    public static final int ROOT_LOCAL_ID = 0;

    public StateBindingBase(Object bindables, View view, BadgeImageBinding includedBinding) {
        // A local field count of one reserves one slot for observing a field, unlike the other
        // bases here, which pass zero.
        super(bindables, view, 1);
        this.includedBinding = includedBinding;
    }

    public abstract void setState(HomeRankingUiState state);

    public HomeRankingUiState getState() {
        return state;
    }

    public static StateBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return (StateBindingBase) ViewDataBinding.inflateInternal(inflater, com.gardarix.yonder.feature.home.R.layout.item_home_ranking, root, attachToRoot, null);
    }
}
