/*
 * Connects kotlinx.serialization to Retrofit. For each body type Retrofit asks about, the factory
 * looks up a serializer in the Json instance's module. It wraps that serializer in a converter
 * that decodes response JSON or encodes request JSON.
 */
package com.gardarix.yonder.data.datasource.common.remote

import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Reads and writes the API's JSON bodies with kotlinx.serialization. */
class JsonConverterFactory(private val json: Json) : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Returning null for Unit or Void lets Retrofit try another converter, so an empty body is
        // never parsed here.
        if (type == Unit::class.java || type == Void::class.java) return null
        val serializer = json.serializersModule.serializer(type)
        // use() closes the body even when decoding throws, and a malformed body surfaces as a
        // serialization exception from the call.
        return Converter<ResponseBody, Any?> { body -> body.use { json.decodeFromString(serializer, it.string()) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        val serializer = json.serializersModule.serializer(type)
        return Converter<Any?, RequestBody> { value -> json.encodeToString(serializer, value).toRequestBody(MEDIA_TYPE) }
    }

    private companion object {
        val MEDIA_TYPE = "application/json".toMediaType()
    }
}
