/*
 * A Linkify transform filter that replaces every matched link's URL with an empty string.
 */
package com.gardarix.yonder.feature.common.utils;

import android.text.util.Linkify;

import java.util.regex.Matcher;

public final class EmptyUrlTransformFilter implements Linkify.TransformFilter {
    @Override
    public String transformUrl(Matcher matcher, String url) {
        return "";
    }
}
