/*
 * Shows each genre group as a row whose chip group holds one checkable chip per sub-genre. When
 * binding, the row reuses its existing chips if it last showed the same genreId. Otherwise it
 * clears them and inflates a new chip for each sub-genre. Then it binds the group item and sets
 * each chip's text, checked state and click listener. Clicks go back through the sub-genre's own
 * onClicked callback with the toggled value. New selection state reaches the row only through a
 * later submitted list.
 */
package com.gardarix.yonder.feature.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.gardarix.yonder.feature.onboarding.R.layout as Layouts
import androidx.databinding.DataBindingUtil
import app.onboarding.databinding.ChipGroupBindingBase as ChipGroupBinding
import app.onboarding.databinding.ChipHolder
import app.genre.GenreGroupUiState

class OnBoardingGenreGroupAdapter : ListAdapter<GenreGroupUiState, RecyclerView.ViewHolder>(OnBoardingGenreGroupDiffCallback()) {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with(getItem(position)) {
            val binding = (holder as OnBoardingViewHolder).binding
            // Reuse the existing chips when the holder already shows this genre group
            val usePooledChips = binding.chipItem?.genreId == genreId
            val bindingChildren =
                if (usePooledChips) {
                    binding.chipGroup.children
                        .map {
                            val chip = it as Chip
                            ChipHolder(chip, chip)
                        }
                        .toList()
                } else {
                    binding.chipGroup.removeAllViews()
                    LayoutInflater.from(binding.root.context).let { inflater ->
                        subGenreList.map {
                            // Inflated without attaching so the chip takes the chip group's layout
                            // params. It is then added explicitly.
                            val chip = (
                                inflater
                                    .inflate(
                                        Layouts.item_on_boarding_sub_genre,
                                        binding.chipGroup,
                                        false,
                                    ) ?: throw NullPointerException("rootView")
                                ) as Chip
                            ChipHolder(chip, chip).also {
                                binding.chipGroup.addView(chip)
                            }
                        }
                    }
                }

            binding.setItem(this)

            // Only chips with a sub-genre at the same index are updated. For example, with three
            // reused chips and two sub-genres, index 2 gives null and that chip keeps its old
            // state.
            bindingChildren.forEachIndexed { index, itemOnBoardingSubGenreBinding ->
                subGenreList.getOrNull(index)?.let { subGenreUiState ->
                    itemOnBoardingSubGenreBinding.chip.apply {
                        text = subGenreUiState.subGenreName
                        isChecked = subGenreUiState.selected
                        // The listener captures this bind's state and reports the opposite of the
                        // selection shown at bind time.
                        setOnClickListener {
                            subGenreUiState.onClicked(subGenreUiState.subGenre, !subGenreUiState.selected)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every row inflates the same genre-group layout, whatever the viewType.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = OnBoardingViewHolder(
        DataBindingUtil.inflate<ChipGroupBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_on_boarding_genre_group,
            parent,
            false
        )
    )
}
