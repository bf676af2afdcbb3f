/*
 * Abstract binding for a screen that holds a RecyclerView and three included error covers, with
 * the variables loading and state. A concrete subclass implements the setters and decides which of
 * the four views shows.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;

public abstract class ProgressErrorBinding extends ViewDataBinding {
    public final NetworkErrorBindingBase firstError;
    public static final int NO_ID = 0;
    public Boolean loading;
    public final RecyclerView list;
    public final NetworkErrorBindingBase secondError;
    public ViewState state;
    public final NetworkErrorBindingBase thirdError;

    public ProgressErrorBinding(Object obj, View view, RecyclerView list2, NetworkErrorBindingBase firstError2, NetworkErrorBindingBase secondError2, NetworkErrorBindingBase thirdError2) {
        // Passes 3 as the count of observable fields, one for each included cover. The subclass's
        // onFieldChange handles exactly the indexes 0 to 2.
        super(obj, view, 3);
        this.list = list2;
        this.firstError = firstError2;
        this.secondError = secondError2;
        this.thirdError = thirdError2;
    }

    public abstract void setLoading(Boolean bool);

    public abstract void setState(ViewState viewState);
}
