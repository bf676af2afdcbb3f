/*
 * Abstract binding for a row that shows a title name and a usable ticket count. Concrete
 * subclasses store the ticket through the abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import title.usable.TitleNameWithUsableCount;

public abstract class TicketCountBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final MaterialTextView countView;
    /**
     * Set through setTicket, which the subclass implements.
     */
    public TitleNameWithUsableCount ticket;
    public final MaterialTextView titleView;

    public TicketCountBinding(Object obj, View view, MaterialTextView countView2, MaterialTextView titleView2) {
        super(obj, view, 0);
        this.countView = countView2;
        this.titleView = titleView2;
    }

    public abstract void setTicket(TitleNameWithUsableCount ticket);
}
