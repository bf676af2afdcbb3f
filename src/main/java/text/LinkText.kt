/*
 * Only the first occurrence of resourceText becomes a link, and nothing changes when it is absent
 * or when linkUrl is null or empty.
 */
package text

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView

/**
 * Makes the part of the view's text that reads [resourceText] a link to [linkUrl]; links set
 * before stay, so several parts of one text can link.
 */
fun TextView.setLinkText(resourceText: String, linkUrl: String?) {
    val start = text.indexOf(resourceText)
    if (start < 0 || linkUrl.isNullOrEmpty()) return
    // Wrapping the current text keeps spans set before; with text "Terms and Policy" and
    // resourceText "Policy", start is 10 and the span covers 10 to 16.
    val spannable = SpannableString(text)
    spannable.setSpan(URLSpan(linkUrl), start, start + resourceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
