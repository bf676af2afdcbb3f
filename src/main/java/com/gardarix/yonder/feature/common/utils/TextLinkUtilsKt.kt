package com.gardarix.yonder.feature.common.utils

import android.widget.TextView
import androidx.core.text.util.LinkifyCompat
import com.gardarix.yonder.feature.common.StringResources
import java.util.regex.Pattern

fun TextView.linkifyText(text: String, url: String) {
    // The url is substituted into the scheme_web string, and the result becomes the link target.
    val scheme = context.getString(StringResources.scheme_web, url)

    // The text argument is quoted before compiling, so regex metacharacters in it are matched
    // literally.
    LinkifyCompat.addLinks(
        this,
        Pattern.compile(Pattern.quote(text)),
        scheme,
        null,
        EmptyUrlTransformFilter(),
    )
}
