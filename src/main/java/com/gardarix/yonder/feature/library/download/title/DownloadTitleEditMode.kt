/*
 * Has two edit states: Viewing reports isEditing as false, and Editing holds a predicate that
 * tells whether a title id is selected.
 */
package com.gardarix.yonder.feature.library.download.title

sealed interface DownloadTitleEditMode {

    val isEditing: Boolean

    object Viewing : DownloadTitleEditMode {

        override val isEditing: Boolean = this is Editing
    }

    data class Editing(val isSelected: (tid: Long) -> Boolean) : DownloadTitleEditMode {

        override val isEditing: Boolean = true
    }
}
