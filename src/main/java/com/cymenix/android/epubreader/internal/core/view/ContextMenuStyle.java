/*
 * Immutable value holding a context menu's background and text colors as two ints, compared by
 * value: two instances are equal exactly when both colors match, and the hash and string forms
 * come from the same two fields.
 */
package com.cymenix.android.epubreader.internal.core.view;

/**
 * Represents a context-menu style.
 *
 */
public final class ContextMenuStyle {

	/**
	 * 컨텍스트 메뉴 색상
	 */
	public final int contextMenuColor;

	/**
	 * 컨텍스트 메뉴 텍스트 색상
	 */
	public final int contextMenuTextColor;

	public ContextMenuStyle(
			final int contextMenuColor,
			final int contextMenuTextColor
	) {
		this.contextMenuColor = contextMenuColor;
		this.contextMenuTextColor = contextMenuTextColor;
	}

	@Override public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ContextMenuStyle)) return false;

		if (this.contextMenuColor != ((ContextMenuStyle) obj).contextMenuColor) return false;

		return this.contextMenuTextColor == ((ContextMenuStyle) obj).contextMenuTextColor;
	}

	@Override public final int hashCode() {
		// Combines both colors as 31 * menuColor + textColor, so colors 1 and 2 hash to 33; int
		// overflow simply wraps.
		int result = this.contextMenuColor;
		return 31 * result + this.contextMenuTextColor;
	}

	@Override public final String toString() {
		StringBuilder stringBuilder = new StringBuilder()
				.append("ContextMenuStyle(")
				.append("contextMenuColor=" + this.contextMenuColor + ", ")
				.append("contextMenuTextColor=" + this.contextMenuTextColor + ")");
		// Copies the built text into a StringBuffer before returning, giving for example
		// ContextMenuStyle(contextMenuColor=1, contextMenuTextColor=2).
		return new StringBuffer()
				.append(stringBuilder)
				.toString();
	}
}
