/*
 * Sends the nickname text to the view model when the input field loses focus.
 */
package com.gardarix.yonder.feature.setting

import android.view.View
import util.isTrue
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class NicknameFocusChangeListener(
    private val fragment: NicknameChangeFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!isTrue(hasFocus)) {
            with(fragment.getViewModel()) {
                // The text is read before launching, so the coroutine works with the value present
                // when focus was lost.
                val nickname = fragment.getBinding().inputView.text.toString()
                viewModelScope.launch {
                    onFocusText(nickname)
                }
            }
        }
    }
}
