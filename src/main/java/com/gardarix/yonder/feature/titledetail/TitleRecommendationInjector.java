/*
 * Declares the one call that injects members into a TitleRecommendationBottomSheetDialog.
 */
package com.gardarix.yonder.feature.titledetail;

public interface TitleRecommendationInjector {
    void inject(TitleRecommendationBottomSheetDialog titleRecommendationBottomSheetDialog);
}
