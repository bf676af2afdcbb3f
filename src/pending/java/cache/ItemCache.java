/*
 * Holds a Supplier of Dependency together with an untyped HashMap that starts out empty.
 */
package cache;

import android.content.Context;

import dependency.Dependency;

import provider.Supplier;

import java.util.HashMap;

public final class ItemCache {

    public final Supplier<Dependency> provider;
    public final HashMap cacheMap = new HashMap();

    public ItemCache(Context context, Supplier<Dependency> supplier) {
        this.provider = supplier;
    }
}
