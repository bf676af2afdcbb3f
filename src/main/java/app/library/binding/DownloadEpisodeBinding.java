/*
 * Abstract data-binding holder for the download-episode screen. It keeps final references to the
 * header, toolbar and list views, plus a view-model slot that the implementation reads when it
 * binds. bind attaches to an already inflated view of the fragment_download_episode layout. The
 * getters expose some of those views under screen-level names that differ from the field names.
 */
package app.library.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.library.download.episode.DownloadEpisodeViewModel;

public abstract class DownloadEpisodeBinding extends ViewDataBinding {
    
    public static final int defaultFlag = 0;
    
    /**
     * Written only through setViewModel in the implementation and null until then, in which case
     * executeBindings falls back to zero, false and null values.
     */
    public DownloadEpisodeViewModel viewModel;
    
    public final ImageView checkImage;
    
    public final ImageView statusImage;
    
    public final ConstraintLayout headerLayout;
    
    public final View divider;
    
    public final MaterialTextView deleteText;
    
    public final ImageView selectImage;
    
    public final ImageView moreImage;
    
    public final RecyclerView episodeList;
    
    public final MaterialTextView titleText;
    
    public final MaterialTextView sortLabel;
    
    public final MaterialTextView countText;
    
    public final MaterialTextView sortText;
    
    public final MaterialTextView headerTitle;
    
    public final MaterialTextView deleteDotText;
    
    public final MaterialTextView deleteSlashText;
    
    public DownloadEpisodeBinding(Object bindingComponent, View view, ImageView checkImage, ImageView statusImage, ConstraintLayout headerLayout, View divider, MaterialTextView deleteText, ImageView selectImage, ImageView moreImage, RecyclerView episodeList, MaterialTextView titleText, MaterialTextView sortLabel, MaterialTextView countText, MaterialTextView sortText, MaterialTextView headerTitle, MaterialTextView deleteDotText, MaterialTextView deleteSlashText) {
        // Seven local observable slots, one for each StateFlow the implementation registers under
        // ids 0 to 6.
        super(bindingComponent, view, 7);
        this.checkImage = checkImage;
        this.statusImage = statusImage;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.deleteText = deleteText;
        this.selectImage = selectImage;
        this.moreImage = moreImage;
        this.episodeList = episodeList;
        this.titleText = titleText;
        this.sortLabel = sortLabel;
        this.countText = countText;
        this.sortText = sortText;
        this.headerTitle = headerTitle;
        this.deleteDotText = deleteDotText;
        this.deleteSlashText = deleteSlashText;
    }
    
    public abstract void setViewModel(DownloadEpisodeViewModel viewModel);

    /**
     * The cast assumes the view's layout produces a DownloadEpisodeBinding, and the default
     * binding component is used because none is passed in.
     */
    public static DownloadEpisodeBinding bind(View view) {
        return (DownloadEpisodeBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.gardarix.yonder.feature.library.LibraryLayouts.fragment_download_episode);
    }

    /**
     * Looked up from the root on every call rather than held in a field, so it returns null if the
     * layout has no view with that id.
     */
    public View getButtonBack() { return getRoot().findViewById(com.gardarix.yonder.feature.library.LibraryViewIds.button_back); }

    public RecyclerView getRecyclerView() { return episodeList; }

    public ImageView getDeleteMode() { return checkImage; }

    public ImageView getInfoIcon() { return selectImage; }

    /**
     * Returns titleText, which the implementation fills with the current sort type's string
     * resource.
     */
    public MaterialTextView getSortTextView() { return titleText; }

    public ImageView getButtonSelectAll() { return statusImage; }

    public ConstraintLayout getConstraintLayoutDelete() { return headerLayout; }

    public MaterialTextView getDeleteExpired() { return deleteText; }

    public MaterialTextView getTextViewCancel() { return sortLabel; }
}
