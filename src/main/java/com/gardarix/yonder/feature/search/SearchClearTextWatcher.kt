/*
 * Shows the search field's clear icon only while the field holds text, by setting the icon's
 * visibility after every edit.
 */
package com.gardarix.yonder.feature.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchClearTextWatcher(private val fragment: SearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * A null editable counts as length 0, so the icon is set to GONE.
     */
    override fun afterTextChanged(editable: Editable?) {
        fragment.binding.imageViewClear.visibility =
            if (editable?.length ?: 0 > 0) View.VISIBLE else View.GONE
    }
}
