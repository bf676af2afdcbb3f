package com.gardarix.yonder.feature.comment

import android.view.View
import androidx.fragment.app.Fragment
import com.gardarix.yonder.feature.search.SearchFragment

class FragmentFocusListener(
        val fragment: Fragment,
        val kind: Int
) : View.OnFocusChangeListener {

    // kind 0 is the comment editor; any other value is the search screen.
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The cast must match kind, because a wrong pairing throws ClassCastException on the first
        // focus change.
        when (kind) {
            0 -> (fragment as CommentEditorFragment).viewModel.setEditorFocus(hasFocus)
            else -> (fragment as SearchFragment).searchViewModel.updateEditTextFocus(hasFocus)
        }
    }
}
