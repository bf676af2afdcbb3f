/*
 * Passes an episode count straight to the fragment binding's setEpisodeCount.
 */
package com.gardarix.yonder.feature.titledetail

private suspend fun TitleDetailEpisodeListFragment.updateEpisodeCount(count: Int) {
/** @see com.gardarix.yonder.feature.titledetail.TitleDetailEpisodeListFragment.getBinding */
    binding.setEpisodeCount(count)
}
