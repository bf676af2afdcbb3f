/*
 * Stores the text around the cursor in an EditorInfo so that an input method can read it. From API
 * 30 it hands off to v0_2.e. Below that it writes the text and selection into extras under fixed
 * keys. The text is blanked for password variations and for a selection outside the text, and
 * longer text is trimmed to at most 2048 chars around the selection.
 */
package inputmethod;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.core.view.v0_2;

import java.util.Objects;

@SuppressLint({"PrivateConstructorForUtilityClass"})
public final class EditorInfoHelper {

    public static final String[] EMPTY_STRINGS = new String[0];

    public static void applySurroundingText(EditorInfo editorInfo, CharSequence text) {
        int isPassword;
        int keptSelectionLength;
        if (Build.VERSION.SDK_INT >= 30) {
            v0_2.e(editorInfo, text);
            return;
        }
        // A null text throws here.
        Objects.requireNonNull(text);
        if (Build.VERSION.SDK_INT >= 30) {
            v0_2.e(editorInfo, text);
            return;
        }
        int initialSelStart = editorInfo.initialSelStart;
        int initialSelEnd = editorInfo.initialSelEnd;
        // Puts the smaller offset first for a reversed selection; for example, initialSelStart 10
        // and initialSelEnd 4 give 4..10.
        int selStart = initialSelStart > initialSelEnd ? initialSelEnd + 0 : initialSelStart + 0;
        int selEnd = initialSelStart > initialSelEnd ? initialSelStart - 0 : initialSelEnd + 0;
        int length = text.length();
        // A negative selection, or one past the end, stores null text with both offsets 0.
        if (selStart < 0 || selEnd > length) {
            putSurroundingText(editorInfo, null, 0, 0);
            return;
        }
        // password variations never expose their text
        int variation = editorInfo.inputType & 4095;
        if (variation == 129 || variation == 225 || variation == 18) {
            isPassword = 1;
        } else {
            isPassword = 0;
        }
        if (isPassword != 0) {
            putSurroundingText(editorInfo, null, 0, 0);
            return;
        }
        if (length <= 2048) {
            putSurroundingText(editorInfo, text, selStart, selEnd);
            return;
        }
        int selectionLength = selEnd - selStart;
        // A selection longer than 1024 chars is left out, and only the context before and after it
        // is kept.
        if (selectionLength > 1024) {
            keptSelectionLength = 0;
        } else {
            keptSelectionLength = selectionLength;
        }
        int textAfterLength = text.length() - selEnd;
        int available = 2048 - keptSelectionLength;
        // Worked example: with length 5000 and selection 3000..3010, available is 2038 and the
        // text before is capped at (int)(2038*0.8)=1630. That gives afterLength = min(1990, 408) =
        // 408 and beforeLength = min(3000, 1630) = 1630, for a total of 2048.
        int afterLength = Math.min(textAfterLength, available - Math.min(selStart, (int) (((double) available) * 0.8d)));
        int beforeLength = Math.min(selStart, available - afterLength);
        int start = selStart - beforeLength;
        // Moving either edge inward keeps a surrogate pair from being split at the window
        // boundary.
        if (Character.isLowSurrogate(text.charAt(start))) {
            start++;
            beforeLength--;
        }
        if (Character.isHighSurrogate(text.charAt((afterLength + selEnd) - 1))) {

            afterLength--;
        }
        int totalLength = beforeLength + keptSelectionLength + afterLength;
        CharSequence surroundingText;
        // When the selection was dropped, the before and after parts are joined directly, and the
        // new selection collapses to a cursor at beforeLength.
        if (keptSelectionLength != selectionLength) {
            surroundingText = TextUtils.concat(text.subSequence(start, start + beforeLength),
                    text.subSequence(selEnd, afterLength + selEnd));
        } else {
            surroundingText = text.subSequence(start, totalLength + start);
        }
        int newSelStart = beforeLength + 0;
        putSurroundingText(editorInfo, surroundingText, newSelStart, keptSelectionLength + newSelStart);
    }

    public static void putSurroundingText(EditorInfo editorInfo, CharSequence text, int headCursorPosition, int tailCursorPosition) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();

        }

        // SpannableStringBuilder holds its own copy of the characters and spans, so the stored
        // value does not follow later edits to text.
        SpannableStringBuilder spannableStringBuilder = text != null ? new SpannableStringBuilder(text) : null;

        // The keys match the EditorInfoCompat extras names, so readers of those keys find these
        // values.
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", headCursorPosition);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", tailCursorPosition);
    }
}
