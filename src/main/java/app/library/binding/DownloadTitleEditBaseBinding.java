/*
 * Abstract binding for a download-title edit screen: it holds the views a concrete binding fills
 * in and the DownloadTitleEditViewModel it binds, and it leaves setViewModel to the subclass.
 */
package app.library.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.library.download.title.DownloadTitleEditViewModel;

public abstract class DownloadTitleEditBaseBinding extends ViewDataBinding {

    public static final int NONE;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final ConstraintLayout layoutRoot;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final ImageView checkIcon;
    public final MaterialTextView selectAllText;
    public final MaterialTextView deleteText;
    /**
     * Assigned through setViewModel in the subclass, which also marks it dirty.
     */
    public DownloadTitleEditViewModel viewModel;

    static {
        NONE = 0;
    }

    public DownloadTitleEditBaseBinding(Object bindingComponent, View view, MaterialTextView titleText, MaterialTextView subtitleText, ConstraintLayout layoutRoot, ImageView iconView, RecyclerView recyclerView, ImageView checkIcon, MaterialTextView selectAllText, MaterialTextView deleteText) {
        // Reserves 4 local observable ids, matching the four flows the subclass registers under
        // ids 0 to 3.
        super(bindingComponent, view, 4);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.layoutRoot = layoutRoot;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.checkIcon = checkIcon;
        this.selectAllText = selectAllText;
        this.deleteText = deleteText;
    }

    /**
     * The shown implementation stores the model, sets a dirty bit and requests a rebind.
     */
    public abstract void setViewModel(DownloadTitleEditViewModel viewModel);
}
