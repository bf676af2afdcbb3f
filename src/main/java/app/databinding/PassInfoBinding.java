/*
 * Abstract binding for a chapter unlock history row. It holds five text views, a Group and the
 * variables info, title, subtitle and enabled. Its static inflate builds the row from the
 * item_chapter_unlock_history layout through DataBindingUtil and returns the binding for that
 * layout. Callers then set the variables through the abstract setters, which a concrete subclass
 * implements.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import purchasehistory.ChapterMeldeNexUiState;

public abstract class PassInfoBinding extends ViewDataBinding {
    public final MaterialTextView firstView;
    public static final int NO_ID = 0;
    public ChapterMeldeNexUiState info;
    public final MaterialTextView fourthView;
    public final MaterialTextView fifthView;
    /**
     * A ConstraintLayout Group, so changing its visibility changes every view it references
     * together.
     */
    public final Group groupView;
    public Boolean enabled;
    public final MaterialTextView secondView;
    public CharSequence subtitle;
    public final MaterialTextView thirdView;
    public CharSequence title;

    public PassInfoBinding(Object obj, View view, MaterialTextView firstView2, MaterialTextView secondView2, MaterialTextView thirdView2, MaterialTextView fourthView2, MaterialTextView fifthView2, Group groupView2) {
        super(obj, view, 0);
        this.firstView = firstView2;
        this.secondView = secondView2;
        this.thirdView = thirdView2;
        this.fourthView = fourthView2;
        this.fifthView = fifthView2;
        this.groupView = groupView2;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setInfo(ChapterMeldeNexUiState chapterMeldeNexUiState);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(CharSequence title);

    public static PassInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns the binding object for the layout it inflates. The cast
        // to this type comes from the generic return type.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.gardarix.yonder.feature.account.AccountLayoutIds.item_chapter_unlock_history, root, attachToRoot);
    }
}
