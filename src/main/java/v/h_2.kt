@file:JvmName("h_2")

package v

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** `RoundedCornerShape(radius.dp)`, as the Java theme code calls it. */
fun a(radiusDp: Int): RoundedCornerShape = RoundedCornerShape(radiusDp.dp)
