/*
 * Contract that the comment fragment's component is cast to. HiltCommentFragment calls inject on
 * the first attach.
 */
package com.gardarix.yonder.feature.comment;

public interface CommentFragmentInjector {
    void inject(CommentFragment fragment);
}
