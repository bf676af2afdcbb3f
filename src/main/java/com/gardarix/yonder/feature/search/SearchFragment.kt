/*
 * Runs a search screen with a text field, a cancel button and a child container that holds the
 * result fragment. Focus, editor-action and text-change handling for the field is passed to
 * listener objects that receive this fragment. Two coroutines tied to the view lifecycle collect
 * from the search view model. A non-empty word is written into the field, handed to the result
 * view model and brings up the result fragment, while a focus flag shows or hides the keyboard.
 */
package com.gardarix.yonder.feature.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.refresh.ScreenMarker
import com.gardarix.yonder.eventlog.core.logFragment
import com.gardarix.yonder.feature.comment.DispatchingClickListener
import com.gardarix.yonder.feature.comment.FragmentFocusListener
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.search.R
import androidx.databinding.DataBindingUtil
import search.databinding.SearchBarBinding as FragmentSearchBinding
import com.gardarix.yonder.feature.search.result.SearchResultFragment
import com.gardarix.yonder.feature.search.result.SearchResultViewModel
import com.gardarix.yonder.feature.search.word.SearchWordViewModel
import kotlinx.coroutines.launch

@ScreenMarker
class SearchFragment : SearchBaseFragment(R.layout.fragment_search) {

    /**
     * Assigned in onViewCreated; every listener and collector below reads it, so they may only run
     * while the view exists.
     */
    var binding by autoCleared<FragmentSearchBinding>()
    val searchViewModel: SearchViewModel by viewModels()
    val searchWordViewModel: SearchWordViewModel by viewModels()
    val searchResultViewModel: SearchResultViewModel by viewModels()
    /**
     * Nullable and lazy: each keyboard call uses ?. so a missing service skips keyboard work, and
     * requireContext needs the fragment attached at first use.
     */
    private val inputMethodManager: InputMethodManager? by lazy {
        requireContext().getSystemService<InputMethodManager>()
    }

    fun showSearchResultFragment() {
        // Reuses an instance found under the class-name tag, the same tag passed to replace below,
        // so repeated searches do not stack new result fragments.
        val fragment = childFragmentManager.findFragmentByTag(SearchResultFragment::class.java.name)
            ?: SearchResultFragment()

        // allowStateLoss lets the commit run after state is saved without throwing, though the
        // transaction may then be lost on restore.
        childFragmentManager.commit(
            allowStateLoss = true,
            body = {
                replace(binding.fragmentContainerViewSearch.id, fragment, SearchResultFragment::class.java.name)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DataBindingUtil.bind<FragmentSearchBinding>(view)!!

        binding.editTextSearch.apply {
            onFocusChangeListener = FragmentFocusListener(this@SearchFragment, 1)
            setOnEditorActionListener(SearchEditorActionListener(this@SearchFragment))
            addTextChangedListener(SearchClearTextWatcher(this@SearchFragment))
            // Focuses the field as soon as the view is created.
            requestFocus()
        }

        binding.textViewSearchCancel.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.imageViewClear.setOnClickListener(DispatchingClickListener(this, 7))

        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.searchWord.collect { word ->
                if (word.isNotEmpty()) {
                    binding.editTextSearch.setText(word)
                    // Moves the caret to the end, e.g. "cat" gives setSelection(3).
                    binding.editTextSearch.text.length.let {
                        binding.editTextSearch.setSelection(it)
                    }
                    searchResultViewModel.updateSearchWord(word)
                    showSearchResultFragment()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.editTextFocus.collect { isFocus ->
                if (isFocus) {
                    binding.editTextSearch.apply {
                        requestFocus()
                        inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                } else {
                    binding.editTextSearch.apply {
                        clearFocus()
                        // Hiding needs the field's window token, read before the view is detached.
                        inputMethodManager?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Sends a "search" event to the grouped receivers on every resume, not only the first.
        logFragment {
            event { setName { "search" } }
            addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
        }
    }
}
