package com.elritix.data.network.adapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// Moshi's reader and writer calls under the short names the adapters of this package use (from
// their callers).

/** beginObject */
internal fun JsonReader.e() = beginObject()

/** endObject */
internal fun JsonReader.j() = endObject()

/** hasNext */
internal fun JsonReader.k(): Boolean = hasNext()

/** nextName */
internal fun JsonReader.q(): String = nextName()

/** skipName */
internal fun JsonReader.x() = skipName()

/** skipValue */
internal fun JsonReader.y() = skipValue()

/** beginObject */
internal fun JsonWriter.e(): JsonWriter = beginObject()

/** endObject */
internal fun JsonWriter.i(): JsonWriter = endObject()
