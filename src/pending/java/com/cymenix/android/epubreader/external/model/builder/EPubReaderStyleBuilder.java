/*
 * Mutable builder that maps reader style settings onto the SDK's EPubReaderStyle. A static
 * initializer assembles defaultStyle from PaddingDefaults, ThemeDefaults and fixed values. Each
 * new builder copies its fields from whatever defaultStyle currently holds and converts each SDK
 * enum to its mirror enum here. build() converts them back and replaces defaultStyle with the
 * result. Because defaultStyle is shared static state, each build() changes the starting values of
 * every builder created afterwards.
 */
package com.cymenix.android.epubreader.external.model.builder;

import com.cymenix.android.epubreader.internal.delegate.model.EPubReaderStyle;

import kotlin.NoWhenBranchMatchedException;

import defaults.PaddingDefaults;
import defaults.ThemeDefaults;

/**
 * Builder for the text styling and layout in the reader.
 */
public final class EPubReaderStyleBuilder {

	/**
	 * Shared by all builders: seeded by the static block, then overwritten by each build() call.
	 */
	public static EPubReaderStyle defaultStyle;

	static {
		PaddingDefaults paddingDefaults = new PaddingDefaults();
		EPubReaderStyle.Paddings paddings =
				new EPubReaderStyle.Paddings(
						paddingDefaults.top,
						paddingDefaults.bottom,
						paddingDefaults.left,
						paddingDefaults.right
				);
		EPubReaderStyle.FontFace fontFace = new EPubReaderStyle.FontFace("");
		ThemeDefaults themeDefaults = new ThemeDefaults();
		EPubReaderStyle.Theme theme =
				new EPubReaderStyle.Theme(
						themeDefaults.mEnabled,
						themeDefaults.mBackground,
						themeDefaults.mForeground,
						themeDefaults.mContextMenuColor,
						themeDefaults.mContextMenuTextColor
				);
		// Fixed starting values are a font size scale of 1, scroll layout, word line breaks, a
		// line height scale of 1, single page layout and no page transition.
		defaultStyle =
				new EPubReaderStyle(
						paddings,
						fontFace,
						1f,
						EPubReaderStyle.Layout.SCROLL,
						EPubReaderStyle.LineBreak.WORD,
						1f,
						EPubReaderStyle.PageLayout.SINGLE,
						EPubReaderStyle.PageTransition.NONE,
						theme
				);
	}

	/**
	 * lineBreak and pageLayout are final, so only the constructor sets them and build() always
	 * passes their copied defaults; pageTransition and the other fields stay writable.
	 */
	public PageTransition pageTransition;
	public final LineBreak lineBreak;
	public final PageLayout pageLayout;
	public EPubReaderStyle.FontFace font;
	public EPubReaderStyle.Paddings margin;
	public Layout layout;
	public float lineHeight;
	public float fontSize;
	public EPubReaderStyle.Theme textSettings;

	public enum Layout {
		PAGE, SCROLL
	}

	public enum PageLayout {
		SINGLE, SPREAD
	}

	public enum LineBreak {
		LETTER, WORD
	}

	public enum PageTransition {
		NONE, SLIDE, CURL
	}

	/**
	 * Copies every field from the current defaultStyle, so a builder created after build() starts
	 * from the last built style rather than the static defaults.
	 */
	public EPubReaderStyleBuilder() {
		margin = defaultStyle.contentPadding;
		font = defaultStyle.fontFace;
		fontSize = defaultStyle.fontSizeScale;
		// Each switch maps an SDK constant to the builder constant of the same name. The default
		// branch throws NoWhenBranchMatchedException, so an unmatched constant fails construction,
		// and the throw lets the compiler treat the final fields as definitely assigned.
		switch(defaultStyle.layout) {
			case PAGE:
				layout = Layout.PAGE;
				break;
			case SCROLL:
				layout = Layout.SCROLL;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}

		switch(defaultStyle.lineBreak) {
			case LETTER:
				lineBreak = LineBreak.LETTER;
				break;
			case WORD:
				lineBreak = LineBreak.WORD;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}

		lineHeight = defaultStyle.lineHeightScale;

		switch (defaultStyle.pageLayout) {
			case SINGLE:
				pageLayout = PageLayout.SINGLE;
				break;
			case SPREAD:
				pageLayout = PageLayout.SPREAD;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}

		switch (defaultStyle.pageTransition) {
			case CURL:
				pageTransition = PageTransition.CURL;
				break;
			case NONE:
				pageTransition = PageTransition.NONE;
				break;
			case SLIDE:
				pageTransition = PageTransition.SLIDE;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		textSettings = defaultStyle.theme;
	}

	/**
	 * Copies fields to locals, maps each builder enum back to its SDK constant, then publishes and
	 * returns the new style. A null enum field throws NullPointerException at its switch.
	 */
	public final EPubReaderStyle build() {
		EPubReaderStyle.Paddings margin = this.margin;
		EPubReaderStyle.FontFace font = this.font;
		float fontSize = this.fontSize;
		Layout layout = this.layout;
		EPubReaderStyle.Layout sdkLayout;
		switch (layout) {
			case PAGE:
				sdkLayout = EPubReaderStyle.Layout.PAGE;
				break;
			case SCROLL:
				sdkLayout = EPubReaderStyle.Layout.SCROLL;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		LineBreak lineBreak = this.lineBreak;
		EPubReaderStyle.LineBreak sdkLineBreak;
		switch (lineBreak) {
			case LETTER:
				sdkLineBreak = EPubReaderStyle.LineBreak.LETTER;
				break;
			case WORD:
				sdkLineBreak = EPubReaderStyle.LineBreak.WORD;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		float lineHeight = this.lineHeight;
		PageLayout pageLayout = this.pageLayout;
		EPubReaderStyle.PageLayout sdkPageLayout;
		switch (pageLayout) {
			case SINGLE:
				sdkPageLayout = EPubReaderStyle.PageLayout.SINGLE;
				break;
			case SPREAD:
				sdkPageLayout = EPubReaderStyle.PageLayout.SPREAD;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		PageTransition pageTransition = this.pageTransition;
		EPubReaderStyle.PageTransition sdkPageTransition;
		switch (pageTransition) {
			case NONE:
				sdkPageTransition = EPubReaderStyle.PageTransition.NONE;
				break;
			case SLIDE:
				sdkPageTransition = EPubReaderStyle.PageTransition.SLIDE;
				break;
			case CURL:
				sdkPageTransition = EPubReaderStyle.PageTransition.CURL;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		EPubReaderStyle.Theme textSettings = this.textSettings;
		// Storing the new style here is what makes later builders inherit these settings; the same
		// instance is returned, so the caller and defaultStyle share it.
		defaultStyle = new EPubReaderStyle(
				margin,
				font,
				fontSize,
				sdkLayout,
				sdkLineBreak,
				lineHeight,
				sdkPageLayout,
				sdkPageTransition,
				textSettings
		);
		return defaultStyle;
	}
}
