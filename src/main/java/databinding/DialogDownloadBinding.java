/*
 * Holds the three views of the download progress dialog, which a generated subclass looks up and
 * hands in.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding of the download progress dialog: the cancel button, the progress bar and its text.
 */
public abstract class DialogDownloadBinding extends ViewDataBinding {
    public final MaterialButton clCancel;
    public final LinearProgressIndicator progressPb;
    public final TextView tvContent;

    protected DialogDownloadBinding(Object bindingComponent, View root, MaterialButton clCancel,
            LinearProgressIndicator progressPb, TextView tvContent) {
        // Zero local fields, so the base registers no observers for this layout.
        super(bindingComponent, root, 0);
        this.clCancel = clCancel;
        this.progressPb = progressPb;
        this.tvContent = tvContent;
    }
}
