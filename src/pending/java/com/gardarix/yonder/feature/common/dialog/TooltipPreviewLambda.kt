/*
 * Renders tooltipPreviewContent from ComposableSingletons$CoinPaymentDialogKt inside YonderTheme,
 * as a two-argument function object driven by a changed value captured at construction.
 */
package com.gardarix.yonder.feature.common.dialog

import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.e_2
import com.gardarix.yonder.feature.common.theme.YonderTheme
import kotlin.jvm.internal.Lambda

@Suppress("invisible_member")
internal class TooltipPreviewLambda(private val changed: Int) : (e_2, Int) -> Unit, Lambda<Unit>(2) {
    /**
     * changedFlags is never read; changed1 is p5.b.D0 applied to the captured changed with its
     * lowest bit set.
     */
    override fun invoke(composer: e_2, @Suppress("UNUSED_PARAMETER") changedFlags: Int) {
        val changed1 = p5.b.D0(changed or 0b1)
        val composer1 = composer.q(176026302)
        if (changed1 == 0 && composer1.t()) {
            composer1.y()
        } else {
            // Static read whose value is not used
            ComposerKt.a
            YonderTheme(`ComposableSingletons$CoinPaymentDialogKt`.tooltipPreviewContent, composer1, 6)
        }

        val block = composer1.X()
        if (block != null) {
            // The new instance carries changed1, not the original changed.
            block.d = TooltipPreviewLambda(changed1)
        }
    }
}
