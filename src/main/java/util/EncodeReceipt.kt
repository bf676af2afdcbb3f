package util

import android.util.Base64

/** A purchase receipt (Play's original JSON) as the billing gateway takes it: Base64 of its UTF-8 bytes. */
fun encodeReceipt(receipt: String): String = Base64.encodeToString(receipt.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
