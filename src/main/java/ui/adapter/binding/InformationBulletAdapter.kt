/*
 * Renders each Notice as one SingleTextBinding row whose whole text carries a bullet drawable and
 * whose link fragments become links. Binding follows a fixed order. First the bullet span is set
 * on a spannable built from fullText. Then that spannable is assigned to the TextView. Only after
 * that is linkifyText applied for each link pair, so the links work on text that already holds the
 * bullet. Diffing uses the shared DiffItemCallback.
 */
package ui.adapter.binding

import android.text.Spannable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.toSpannable
import androidx.recyclerview.widget.ListAdapter
import app.eldelin.Notice
import app.databinding.SingleTextBinding
import com.gardarix.yonder.feature.common.DrawableRes
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import com.gardarix.yonder.feature.common.uistate.LinkText
import com.gardarix.yonder.feature.common.utils.linkifyText
import com.gardarix.yonder.feature.common.view.rv.DiffItemCallback
import com.gardarix.yonder.feature.common.view.span.ImprovedBulletSpan

class InformationBulletAdapter :
    ListAdapter<Notice, DataBindingViewHolder<SingleTextBinding>>(DiffItemCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<SingleTextBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SingleTextBinding.inflate(
            inflater,
            parent,
            false
        )

        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<SingleTextBinding>,
        position: Int
    ) {
        val context = holder.binding.root.context
        val tv = holder.binding.textView
        val item = getItem(position)
        val spannableString = item.fullText.toSpannable()

        val drawable =
            ResourcesCompat.getDrawable(
                context.resources,
                DrawableRes.ic_bullet,
                tv.context.theme
            )

        // If ic_bullet cannot be loaded, the text is still shown, just without a bullet.
        if (drawable != null) {
            // The span runs from 0 to the full length, so the bullet belongs to the whole
            // paragraph. verticalOffset centres the drawable on the text line: a textSize of 42 px
            // and a 24 px drawable give (42 - 24) / 2 = 9 px.
            spannableString.setSpan(
                ImprovedBulletSpan(
                    bulletDrawable = drawable,
                    bulletGap = ImprovedBulletSpan.STANDARD_GAP_WIDTH,
                    verticalOffset = (tv.textSize - drawable.intrinsicHeight) / 2
                ),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        tv.text = spannableString

        // Each linkTexts entry is split into text and url and applied in turn. An empty list
        // leaves the text without links.
        item.linkTexts.forEach { (text, url) ->
            val linkText = LinkText(text, url)
            tv.linkifyText(linkText.text, linkText.url)
        }
    }
}
