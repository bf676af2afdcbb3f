/*
 * Converts lists of DebuggableUserEntity to and from JSON text using the default
 * kotlinx.serialization Json instance, with Kotlin's empty list as the default value. serialize
 * always encodes that default value, while deserialize decodes whatever string it is given.
 */
package com.gardarix.yonder.data.repository.log.remoteconfig;

import com.gardarix.yonder.data.entity.log.remoteconfig.DebuggableUserEntity;

import java.util.List;

import kotlin.Result;
import kotlin.collections.EmptyList;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;

public final class DebuggableUserRemoteConfig extends RemoteConfigCodec<List<? extends DebuggableUserEntity>> {
    public final EmptyList defaultValue = EmptyList.INSTANCE;

    @Override
    public final EmptyList getDefault() {
        return defaultValue;
    }

    @Override
    public final String serialize() {
        Object createFailure;

        try {
            createFailure = Json.Default.encodeToString(new ArrayListSerializer(DebuggableUserEntity.Companion.serializer()), defaultValue);
        } catch (Throwable throwable) {
            // A failed encoding is caught here and later turned into an empty string instead of
            // propagating.
            createFailure = throwable;
        }

        return (String) (createFailure instanceof Throwable ? "" : createFailure);
    }

    @Override
    public final List deserialize(String value) {
        Json json = Json.Default;

        json.getClass();

        // Decoding errors are not caught, so malformed input throws to the caller.
        return (List) json.decodeFromString(new ArrayListSerializer(DebuggableUserEntity.Companion.serializer()), value);
    }
}
