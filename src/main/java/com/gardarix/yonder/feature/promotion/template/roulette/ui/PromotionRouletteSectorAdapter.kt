/*
 * Renders each roulette sector label in the sector item layout, drawing the text with an inline
 * coin drawable. The drawable is shifted by two dimension resources. The caller assigns the
 * sectors list, its size drives getItemCount, and bindView indexes it by position.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.gardarix.yonder.feature.common.databinding.setTextWithImageSpan
import com.gardarix.yonder.feature.common.promotion.PromotionViewBinder
import promotion.R

internal class PromotionRouletteSectorAdapter(
    private val fragment: PromotionRouletteFragment,
) : PromotionViewBinder() {

    /**
     * Callers replace the whole list, and positions passed to bindView must stay below its size.
     */
    var sectors = listOf<String>()

    override fun getItemCount(): Int = sectors.size

    override fun getLayoutId(): Int = R.layout.item_promotion_template_roulette_sector

    override fun bindView(view: View, position: Int) {
        val textView = view.findViewById<TextView>(R.id.text_view)

        val sector = sectors[position]
        // The context and resources come from the fragment, so binding only works while the
        // fragment is attached; requireContext throws otherwise.
        textView.setTextWithImageSpan(
            text = sector,
            drawable = AppCompatResources.getDrawable(
                fragment.requireContext(),
                R.drawable.ic_roulette_coin,
            ),
            translateX = fragment.resources.getDimension(R.dimen.promotion_roulette_coin_right_padding),
            translateY = fragment.resources.getDimension(R.dimen.promotion_roulette_coin_bottom_padding),
        )
    }
}
