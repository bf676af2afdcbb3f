/*
 * Passes the stored post id and nullable comment id to the provider's create and casts the result
 * to the requested view model type.
 */
package com.gardarix.yonder.feature.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CommentPostViewModelFactory(val provider: CommentPostViewModel.CommentPostViewModelFactory, val postId: Long, val commentId: Long?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider.create(postId, commentId) as T
    }
}
