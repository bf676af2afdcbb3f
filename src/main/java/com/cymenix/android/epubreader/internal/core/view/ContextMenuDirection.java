package com.cymenix.android.epubreader.internal.core.view;

/**
 * Represents the direction of the context-menu.
 */
public enum ContextMenuDirection {

	/**
	 * 상단에 생성
	 */
	TOP,

	/**
	 * 하단에 생성
	 */
	BOTTOM,

	/**
	 * 중앙에 생성
	 */
	CENTER;
}
