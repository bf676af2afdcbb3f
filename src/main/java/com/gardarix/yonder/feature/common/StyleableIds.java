/*
 * Republishes declare-styleable data from the generated R class. Each group has an int array of
 * attribute ids plus int indices into that array, named Group_attribute. A view passes the array
 * with its AttributeSet to Context.obtainStyledAttributes, reads each value from the returned
 * TypedArray at the matching index, then calls recycle. An index is valid only against a
 * TypedArray obtained with its own group's array; used with another group's array, it reads a
 * different attribute or falls outside the array's length.
 */
package com.gardarix.yonder.feature.common;

import androidx.annotation.StyleableRes;

public final class StyleableIds {

    /**
     * Arrays and indices come in pairs. Adding an attribute to a group in XML can shift positions;
     * these indices follow automatically because they are read from R, whereas hard-coded numbers
     * would not.
     */
    @StyleableRes
    public static final int[] BottomTextAlignmentTextInputLayout = R.styleable.BottomTextAlignmentTextInputLayout;

    @StyleableRes
    public static final int BottomTextAlignmentTextInputLayout_errorTextAlignment = R.styleable.BottomTextAlignmentTextInputLayout_errorTextAlignment;

    @StyleableRes
    public static final int BottomTextAlignmentTextInputLayout_helperTextAlignment = R.styleable.BottomTextAlignmentTextInputLayout_helperTextAlignment;

    /**
     * The seven HighlightTextView indices below are positions in this array, each between 0 and
     * the array length minus one, in the order R assigns.
     */
    @StyleableRes
    public static final int[] HighlightTextView = R.styleable.HighlightTextView;

    @StyleableRes
    public static final int HighlightTextView_highlightText = R.styleable.HighlightTextView_highlightText;

    @StyleableRes
    public static final int HighlightTextView_highlightTextColor = R.styleable.HighlightTextView_highlightTextColor;

    @StyleableRes
    public static final int HighlightTextView_highlightTextSize = R.styleable.HighlightTextView_highlightTextSize;

    @StyleableRes
    public static final int HighlightTextView_highlightTextStyle = R.styleable.HighlightTextView_highlightTextStyle;

    @StyleableRes
    public static final int HighlightTextView_prefixDrawablePaddingEnd = R.styleable.HighlightTextView_prefixDrawablePaddingEnd;

    @StyleableRes
    public static final int HighlightTextView_prefixDrawablePaddingStart = R.styleable.HighlightTextView_prefixDrawablePaddingStart;

    @StyleableRes
    public static final int HighlightTextView_prefixDrawableResId = R.styleable.HighlightTextView_prefixDrawableResId;

    /**
     * TypedArray getters return the default the caller passes when neither the layout nor a style
     * sets that index, so every read needs a sensible fallback.
     */
    @StyleableRes
    public static final int[] PaddingScalableTabLayout = R.styleable.PaddingScalableTabLayout;

    @StyleableRes
    public static final int PaddingScalableTabLayout_isEdgeEqualPadding = R.styleable.PaddingScalableTabLayout_isEdgeEqualPadding;

    @StyleableRes
    public static final int PaddingScalableTabLayout_tabHorizontalPadding = R.styleable.PaddingScalableTabLayout_tabHorizontalPadding;

    @StyleableRes
    public static final int[] RouletteItemView = R.styleable.RouletteItemView;

    @StyleableRes
    public static final int RouletteItemView_rouletteItemAngle = R.styleable.RouletteItemView_rouletteItemAngle;

    @StyleableRes
    public static final int RouletteItemView_rouletteItemRadius = R.styleable.RouletteItemView_rouletteItemRadius;

    @StyleableRes
    public static final int RouletteItemView_rouletteItemRotation = R.styleable.RouletteItemView_rouletteItemRotation;

    /**
     * RouletteView and RouletteItemView are separate groups. An index from one must never be read
     * from a TypedArray built with the other's array, even though both use rouletteItem-prefixed
     * names.
     */
    @StyleableRes
    public static final int[] RouletteView = R.styleable.RouletteView;

    @StyleableRes
    public static final int RouletteView_rouletteDiameter = R.styleable.RouletteView_rouletteDiameter;

    @StyleableRes
    public static final int RouletteView_rouletteItemCount = R.styleable.RouletteView_rouletteItemCount;

    @StyleableRes
    public static final int RouletteView_rouletteItemLayoutId = R.styleable.RouletteView_rouletteItemLayoutId;

    /**
     * Values read through the TypedArray are resolved against the theme of the context that
     * obtained it. A theme attribute reference in XML therefore yields the theme's value, not the
     * reference id.
     */
    @StyleableRes
    public static final int[] DotIndicator = R.styleable.DotIndicator;

    @StyleableRes
    public static final int DotIndicator_dotMargin = R.styleable.DotIndicator_dotMargin;

    @StyleableRes
    public static final int DotIndicator_dotSelectedColor = R.styleable.DotIndicator_dotSelectedColor;

    @StyleableRes
    public static final int DotIndicator_dotSize = R.styleable.DotIndicator_dotSize;

    @StyleableRes
    public static final int DotIndicator_dotUnselectedColor = R.styleable.DotIndicator_dotUnselectedColor;

    @StyleableRes
    public static final int[] CollapsingNestedScrollContainer = R.styleable.CollapsingNestedScrollContainer;

    @StyleableRes
    public static final int CollapsingNestedScrollContainer_extendViewId = R.styleable.CollapsingNestedScrollContainer_extendViewId;

    @StyleableRes
    public static final int CollapsingNestedScrollContainer_nestedScrollMargin = R.styleable.CollapsingNestedScrollContainer_nestedScrollMargin;

    /**
     * A group may expose a single index, as here; the whole array is still passed to
     * obtainStyledAttributes, and the index selects the one entry.
     */
    @StyleableRes
    public static final int[] AdjustableSwitchCompat = R.styleable.AdjustableSwitchCompat;
    @StyleableRes
    public static final int AdjustableSwitchCompat_switchSetWidth = R.styleable.AdjustableSwitchCompat_switchSetWidth;

    /**
     * Obtaining this array with no AttributeSet, through the context's theme, reads the values the
     * current theme sets for the four attributes below.
     */
    @StyleableRes
    public static final int[] Theme_Yonder_Base = R.styleable.Theme_Yonder_Base;

    @StyleableRes
    public static final int Theme_Yonder_Base_errorCoverBackgroundPrimary = R.styleable.Theme_Yonder_Base_errorCoverBackgroundPrimary;

    @StyleableRes
    public static final int Theme_Yonder_Base_errorCoverButtonBackground = R.styleable.Theme_Yonder_Base_errorCoverButtonBackground;

    @StyleableRes
    public static final int Theme_Yonder_Base_errorCoverTextPrimary = R.styleable.Theme_Yonder_Base_errorCoverTextPrimary;

    @StyleableRes
    public static final int Theme_Yonder_Base_errorCoverTextSecondary = R.styleable.Theme_Yonder_Base_errorCoverTextSecondary;

    /**
     * ReadMoreTextView has the largest group here, with eleven indices. When changing which
     * attributes the view reads, keep the reads in step with these index constants.
     */
    @StyleableRes
    public static final int[] ReadMoreTextView = R.styleable.ReadMoreTextView;

    @StyleableRes
    public static final int ReadMoreTextView_readMoreFontFamily = R.styleable.ReadMoreTextView_readMoreFontFamily;

    @StyleableRes
    public static final int ReadMoreTextView_readMoreMaxLines = R.styleable.ReadMoreTextView_readMoreMaxLines;

    @StyleableRes
    public static final int ReadMoreTextView_readMoreOverflow = R.styleable.ReadMoreTextView_readMoreOverflow;

    @StyleableRes
    public static final int ReadMoreTextView_readMoreText = R.styleable.ReadMoreTextView_readMoreText;

    @StyleableRes
    public static final int ReadMoreTextView_readMoreTextAppearance = R.styleable.ReadMoreTextView_readMoreTextAppearance;

    @StyleableRes
    public static final int ReadMoreTextView_readMoreTextColor = R.styleable.ReadMoreTextView_readMoreTextColor;

    @StyleableRes
    public static final int ReadMoreTextView_readMoreTextSize = R.styleable.ReadMoreTextView_readMoreTextSize;

    @StyleableRes
    public static final int ReadMoreTextView_readMoreTextStyle = R.styleable.ReadMoreTextView_readMoreTextStyle;

    @StyleableRes
    public static final int ReadMoreTextView_readMoreTextUnderline = R.styleable.ReadMoreTextView_readMoreTextUnderline;

    @StyleableRes
    public static final int ReadMoreTextView_readMoreToggleEnabled = R.styleable.ReadMoreTextView_readMoreToggleEnabled;

    @StyleableRes
    public static final int ReadMoreTextView_readMoreTypeface = R.styleable.ReadMoreTextView_readMoreTypeface;

    /**
     * Like the other entries, the FastScroller values mirror R.styleable, so renaming or removing
     * the declare-styleable or its attribute stops this file from compiling.
     */
    @StyleableRes
    public static final int[] FastScroller = R.styleable.FastScroller;
    @StyleableRes
    public static final int FastScroller_recyclerViewId = R.styleable.FastScroller_recyclerViewId;
}
