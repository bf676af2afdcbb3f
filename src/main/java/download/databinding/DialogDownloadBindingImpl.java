/*
 * Looks up the three views of the download dialog and hands them to DialogDownloadBinding. The
 * layout binds no variables, so the dirty flag only marks the first, empty pass.
 */
package download.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.gardarix.yonder.feature.download.DownloadViewIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import databinding.DialogDownloadBinding;

/**
 * Binds dialog_download; the layout has no variables, so only its views are looked up.
 */
public class DialogDownloadBindingImpl extends DialogDownloadBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(DownloadViewIds.cancel_button, 1);
        sViewsWithIds.put(DownloadViewIds.progress_indicator, 2);
        sViewsWithIds.put(DownloadViewIds.progress_text, 3);
    }

    private long mDirtyFlags = -1L;

    public DialogDownloadBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[1], (LinearProgressIndicator) bindings[2],
                (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag; hasPendingBindings returns true until executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this layout has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
