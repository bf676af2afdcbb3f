/*
 * Lists events the downloaded-titles screen can receive. ItemSelected carries an int index, while
 * Refresh and Retry carry no data and are used through their static INSTANCE.
 */
package com.gardarix.yonder.feature.library.download.title;

public interface DownloadTitleEvent {

	public final class ItemSelected implements DownloadTitleEvent {
		public final int index;

		public ItemSelected(final int index) {
			this.index = index;
		}
	}

	public final class Refresh implements DownloadTitleEvent {
		public static final Refresh INSTANCE = new Refresh();

	}

	public final class Retry implements DownloadTitleEvent {
		public static final Retry INSTANCE = new Retry();

	}

}
