/*
 * Base binding of a comment row. It holds the row's seven views as final fields and keeps the
 * comment last given to it, leaving the binding work to an implementation class. inflate builds
 * that implementation from an inflated comment_item, and mapViews gives the implementation's
 * constructor the view array it takes its fields from.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.gardarix.yonder.feature.comment.CommentLayouts;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import comment.Comment;

/**
 * Binding of comment_item: one comment row with its author, date, contents, vote counts and the
 * delete (own comment) or more (other's comment) button. CommentItemBinding2 does the binding.
 */
public abstract class CommentItemBinding extends ViewDataBinding {

    public final MaterialButton logonUserButton;
    public final MaterialButton otherUserButton;
    public final MaterialTextView dislikeCountView;
    public final MaterialTextView contentsView;
    public final MaterialTextView dateView;
    public final MaterialTextView likeCountView;
    public final MaterialTextView nickNameView;

    /**
     * Read by getCommentItem; it stays null until an implementation assigns it.
     */
    protected Comment mCommentItem;

    protected CommentItemBinding(DataBindingComponent bindingComponent, View root,
                                 MaterialButton logonUserButton, MaterialButton otherUserButton,
                                 MaterialTextView dislikeCountView, MaterialTextView contentsView,
                                 MaterialTextView dateView, MaterialTextView likeCountView,
                                 MaterialTextView nickNameView) {
        // Zero: this base registers no observable fields for change tracking.
        super(bindingComponent, root, 0);
        this.logonUserButton = logonUserButton;
        this.otherUserButton = otherUserButton;
        this.dislikeCountView = dislikeCountView;
        this.contentsView = contentsView;
        this.dateView = dateView;
        this.likeCountView = likeCountView;
        this.nickNameView = nickNameView;
    }

    public abstract void setCommentItem(Comment commentItem);

    public Comment getCommentItem() {
        return mCommentItem;
    }

    /** The views of a layout by their binding tags and ids, for the implementation's constructor. */
    static Object[] mapViews(DataBindingComponent bindingComponent, View root, int count, SparseIntArray viewsWithIds) {
        // Returns count slots, and a view whose id is a key in viewsWithIds lands at the mapped
        // index; no included layouts are resolved.
        return ViewDataBinding.mapBindings(bindingComponent, root, count, null, viewsWithIds);
    }

    public static CommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes a null binding component. With attachToParent true and a parent given, inflate
        // hands back the parent rather than the new row.
        return new CommentItemBinding2(null, inflater.inflate(CommentLayouts.comment_item, parent, attachToParent));
    }
}
