/*
 * Passes the view model's selected banner key flow, along with observeSelectedBannerKey(), to
 * p5.b.E.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

suspend fun PromotionNormalFragment.collectSelectedBannerKey() {
    p5.b.E(viewModel.selectedBannerKeyFlow, observeSelectedBannerKey())
}
