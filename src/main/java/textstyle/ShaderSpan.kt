/*
 * Text span that colours characters with a Compose shader brush at a given opacity. It creates the
 * shader only once a size is known and reuses it while that size stays the same.
 */
package textstyle

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.roundToInt

class ShaderSpan(val brush: ShaderBrush, val alpha: Float) : CharacterStyle(), UpdateAppearance {
    /**
     * Packed Size of the area to shade; until it is set from outside, no shader is applied.
     */
    var size: Long = Size.Unspecified.packedValue
    var cachedShader: Pair<Size, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        // NaN leaves the paint's opacity untouched; otherwise 0.5 is clamped to 0..1 and scaled to
        // 127.5, which rounds to 128.
        if (!alpha.isNaN()) {
            textPaint.alpha = (alpha.coerceIn(0f, 1f) * 255f).roundToInt()
        }

        if (this.size == Size.Unspecified.packedValue) {
            return
        }

        // The cached shader is reused only when its size matches; a new size creates a fresh
        // shader and replaces the cache.
        val shader = cachedShader?.takeIf { it.first.packedValue == size }?.second
            ?: brush.createShader(Size(this.size))
        textPaint.shader = shader
        cachedShader = Size(this.size) to shader
    }
}
