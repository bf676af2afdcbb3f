/*
 * Binds roulette state items and runs each state's animation in a coroutine tied to the fragment's
 * view lifecycle. Start plays the opening animation and fills the fragment's shared coin adapter.
 * Spin animates and then hands the outcome to the view model as a NoPrize or WinningPrize state,
 * which is later bound here again. Result states play the intro, animate their text and coin views
 * together, and only then start the winning coin loop.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.feature.common.databinding.DataBindingListAdapter
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import com.gardarix.yonder.feature.common.utils.playApng
import com.gardarix.yonder.feature.common.utils.suspendAnimateApng
import com.gardarix.yonder.feature.promotion.template.roulette.model.PromotionRouletteState
import databinding.RouletteBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RouletteLayerAdapter(
    private val fragment: PromotionRouletteFragment,
    layoutProvider: RouletteLayerLayout,
) : DataBindingListAdapter<PromotionRouletteState>(layoutProvider) {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ViewDataBinding>,
        position: Int,
    ) {
        // Holders whose binding is not a RouletteBinding are left unbound.
        val binding = holder.binding as? RouletteBinding ?: return

        binding.model = getItem(position)
        // Every bound item shares one inner adapter owned by the fragment, so the coin list
        // submitted for Start is what any later item shows.
        binding.roulette.adapter = fragment.rouletteViewAdapter.value

        // The coroutine is cancelled when the fragment's view is destroyed, which stops any
        // animation still running.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            when (val state = getItem(position)) {
                is PromotionRouletteState.Start -> {
                    binding.roulette.playApng("roulette_start_animation.png")
                    fragment.rouletteViewAdapter.value.submitList(state.coins)
                }

                is PromotionRouletteState.Spin -> {
                    // The result state is only sent to the view model once this call returns, so
                    // the spin animation always comes before the result.
                    binding.rouletteSpin.suspendAnimateApng("roulette_spin_animation.png", 5)

                    fragment.viewModel.updateRouletteUiState(
                        if (state.prizeCoins == 0) {
                            PromotionRouletteState.NoPrize(
                                clickListener = noPrizeClickListener(fragment),
                            )
                        } else {
                            PromotionRouletteState.WinningPrize(
                                prizeCoins = state.prizeCoins,
                                clickListener = winningClickListener(fragment),
                            )
                        },
                    )
                }

                is PromotionRouletteState.NoPrize,
                is PromotionRouletteState.WinningPrize,
                -> {
                    // The intro runs in a child coroutine so the result views can start while it
                    // is still playing.
                    launch {
                        binding.playPrizeIntro()
                    }
                    // The result views start 250 ms after the intro.
                    delay(250)
                    val videoView = buildList<View> {
                        add(binding.rouletteResultTitle)
                        add(binding.rouletteResultDescription)

                        if (state is PromotionRouletteState.WinningPrize) {
                            add(binding.rouletteResultWinningText)
                            add(binding.rouletteResultWinningCoin)
                        }
                    }

                    // Animate all result views at the same time and wait until every one has finished
                    videoView.map {
                        // Each async runs in the bound item's coroutine scope; awaitAll rethrows
                        // the first failure.
                        async {
                            animateResultView(it)
                        }
                    }.awaitAll()

                    // The coin animation starts only after every result view has finished
                    // animating.
                    if (state is PromotionRouletteState.WinningPrize) {
                        binding.rouletteResultWinningCoin.playApng("roulette_winning_coin_animation.png")
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Item ids equal positions, so an item's id changes whenever its position does.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
