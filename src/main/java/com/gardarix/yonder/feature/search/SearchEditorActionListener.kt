/*
 * Handles the keyboard's search action for the search field. A blank query shows the result screen
 * in its shown state, while a non-blank one becomes the current word and is also recorded as a
 * search word. In both cases focus is then taken from the field.
 */
package com.gardarix.yonder.feature.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.gardarix.yonder.feature.common.view.ViewState

internal class SearchEditorActionListener(private val fragment: SearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var isConsumed = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val searchWord = fragment.binding.editTextSearch.text.toString().trim()
            // The text is trimmed first, so whitespace-only input such as "   " also takes this
            // branch.
            if (searchWord.isEmpty()) {
                fragment.searchResultViewModel.updateUiState(ViewState.ShownState.instance)
                fragment.showSearchResultFragment()
            } else {
                fragment.searchViewModel.updateSearchWord(searchWord)
                fragment.searchWordViewModel.insertSearchWord(searchWord)
            }
            fragment.searchViewModel.updateEditTextFocus(false)
            // Returning true only for IME_ACTION_SEARCH leaves every other editor action
            // unconsumed.
            isConsumed = true
        }
        return isConsumed
    }
}
