/*
 * Contract that the editor fragment's component is cast to. HiltCommentEditorFragment calls inject
 * on the first attach.
 */
package com.gardarix.yonder.feature.comment;

public interface CommentEditorFragmentInjector {
    void inject(CommentEditorFragment fragment);
}
