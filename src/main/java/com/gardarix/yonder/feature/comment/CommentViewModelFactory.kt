/*
 * Creates the comment view model through the provider with the held post id and nullable comment
 * id; modelClass is unused and the cast is unchecked.
 */
package com.gardarix.yonder.feature.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CommentViewModelFactory(val provider: CommentViewModel.CommentViewModelFactory, val postId: Long, val commentId: Long?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider.create(postId, commentId) as T
    }
}
