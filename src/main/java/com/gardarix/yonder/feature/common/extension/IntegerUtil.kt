package com.gardarix.yonder.feature.common.extension

import android.content.res.Resources
import com.gardarix.yonder.feature.common.utils.DateFormatType
import java.text.SimpleDateFormat
import java.util.Locale

/** Converts a dp value to pixels using the system display density. */
fun Int.dpToPx(): Float {
	// Uses system density, not the activity's resources; at density 2.75, 16 dp gives 44.0 px.
	return this * Resources.getSystem().displayMetrics.density
}

/**
 * Formats a timestamp (in milliseconds) into a date string.
 *
 * @param preferredDateFormat The desired date format; `DateFormatType.DAY` is used when null.
 * @return The formatted date string.
 */
fun Long.formatDate(preferredDateFormat: DateFormatType?): String {
	val dateFormatType = preferredDateFormat ?: DateFormatType.DAY
	// Created per call, since SimpleDateFormat is not thread-safe; it uses the default locale and
	// time zone.
	val dateFormat = SimpleDateFormat(dateFormatType.pattern, Locale.getDefault())
	return dateFormat.format(this)
}
