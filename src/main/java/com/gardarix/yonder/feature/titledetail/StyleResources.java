package com.gardarix.yonder.feature.titledetail;

/** Style resource ids of the title detail feature. */
public final class StyleResources {

    /**
     * Theme and style ids; the dialog theme applies to the recommendation bottom sheet.
     */
    public static final int Theme_Yonder_TitleDetail = 2132083578;
    public static final int Theme_Yonder_TitleRecommendation_Dialog = 2132083579;
    public static final int Theme_Yonder_BottomSheet_TitleDetail = 2132083573;

    public static final int TitleRecommendationButton = 2132083695;
}
