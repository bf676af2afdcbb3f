/*
 * Public factories for list, map and nullable serializers. Each one delegates to an internal
 * kotlinx.serialization implementation.
 */
package serialization.builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.e_2
import kotlinx.serialization.internal.g1_2
import kotlinx.serialization.internal.s0_2

public fun <E : kotlin.Any> ListSerializer(elementSerializer: KSerializer<E>): KSerializer<List<E>> = e_2(elementSerializer)

public fun <K : kotlin.Any, V : kotlin.Any> MapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map<K, V>> = s0_2(keySerializer, valueSerializer)

/**
 * When descriptor.c() is true, the receiver itself is returned, cast to the nullable type.
 * Otherwise it is wrapped in g1_2.
 */
public fun <T : kotlin.Any> KSerializer<T>.nullable(): KSerializer<T?> = if (descriptor.c()) (this as KSerializer<T?>) else g1_2(this)
