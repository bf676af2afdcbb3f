/*
 * Holds a purchased-item binding and an Int-taking click callback; DEFAULT_VIEW_TYPE gives view
 * type 0 a name.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.library.binding.PurchasedItemBinding

class MeldeNexViewHolder(
    private val binding: PurchasedItemBinding,
    private val onClickItem: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
