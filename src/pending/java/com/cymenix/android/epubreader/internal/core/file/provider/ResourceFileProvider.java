/*
 * Holds a Context, a FileLoader.Loader and a Nelo2Logger given at construction, plus a mutable
 * inputStream field that starts null, since the constructor only stores the three arguments.
 */
package com.cymenix.android.epubreader.internal.core.file.provider;

import android.content.Context;

import com.cymenix.android.epubreader.internal.core.log.Nelo2Logger;

import java.io.InputStream;

public final class ResourceFileProvider {

	public final Context context;

	public InputStream inputStream;

	public final FileLoader.Loader fileLoader;

	public final Nelo2Logger logger;

	public ResourceFileProvider(
			final Context context,
			final FileLoader.Loader fileLoader,
			final Nelo2Logger logger
	) {
		this.context = context;
		this.fileLoader = fileLoader;
		this.logger = logger;
	}

}
