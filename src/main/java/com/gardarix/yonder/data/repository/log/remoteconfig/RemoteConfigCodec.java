/*
 * Base for codecs that supply a default, encode to text, and decode text to a list.
 */
package com.gardarix.yonder.data.repository.log.remoteconfig;

import java.util.List;

import kotlin.collections.EmptyList;

public abstract class RemoteConfigCodec<T> {
    public abstract EmptyList getDefault();

    public abstract List deserialize(String value);

    public abstract String serialize();
}
