/*
 * Converts between JSON objects and StoreRecommendBannerModel using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed name table and reads its value through one
 * shared String adapter. It rejects JSON null and clears a bit in an int mask for each key it
 * sees. The mask then decides between calling the plain constructor and calling the Kotlin
 * default-argument constructor, which is found by reflection and cached, to fill in the missing
 * properties. toJson always writes all nine keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class StoreRecommendBannerModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<StoreRecommendBannerModel>() {

    /**
     * selectName returns the position of a key in this list, so the when branches 0 to 8 must keep
     * the same order as these names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "data_type", "title", "desc", "app_link", "img", "pop_position", "event_id", "group_id")

    /**
     * One String adapter serves all nine properties, since each of them is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    /**
     * Caches the reflective lookup of the default-argument constructor. Concurrent first calls may
     * each look it up and store it, and later calls reuse whichever value was stored.
     */
    @Volatile
    private var constructorRef: Constructor<StoreRecommendBannerModel>? = null

    override fun fromJson(reader: JsonReader): StoreRecommendBannerModel {
        var bannerId: String? = null
        var dataType: String? = null
        var title: String? = null
        var description: String? = null
        var appLink: String? = null
        var imageUrl: String? = null
        var popPosition: String? = null
        var eventId: String? = null
        var groupId: String? = null
        // All bits start set, and each key read clears its own bit, from bit 0 for id up to bit 8
        // for group_id. For example, reading only id and title gives -1 and ~1 and ~4, which is
        // -6, leaving bits 1 and 3 to 8 set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys that are not in options are skipped together with their values, so
                    // unknown fields never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bannerId = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with an exception that names the property,
                    // the JSON key and the reader path. A key that is absent is handled by the
                    // mask instead.
                    if (bannerId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                    // -2 is ~1, which clears bit 0. A repeated key overwrites the earlier value
                    // and leaves the already cleared bit unchanged.
                    mask = mask and -2
                }
                1 -> {
                    dataType = this.stringAdapter.fromJson(reader)
                    if (dataType == null) {
                        throw MoshiUtil.unexpectedNull(
                            "dataType",
                            "data_type",
                            reader
                        )
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw MoshiUtil.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    description = this.stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw MoshiUtil.unexpectedNull(
                            "desc",
                            "desc",
                            reader
                        )
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    appLink = this.stringAdapter.fromJson(reader)
                    if (appLink == null) {
                        throw MoshiUtil.unexpectedNull(
                            "appLink",
                            "app_link",
                            reader
                        )
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    imageUrl = this.stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw MoshiUtil.unexpectedNull(
                            "img",
                            "img",
                            reader
                        )
                    }
                    mask = mask and 32.inv()
                }
                6 -> {
                    popPosition = this.stringAdapter.fromJson(reader)
                    if (popPosition == null) {
                        throw MoshiUtil.unexpectedNull(
                            "popPosition",
                            "pop_position",
                            reader
                        )
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    eventId = this.stringAdapter.fromJson(reader)
                    if (eventId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "eventId",
                            "event_id",
                            reader
                        )
                    }
                    mask = mask and 128.inv()
                }
                8 -> {
                    groupId = this.stringAdapter.fromJson(reader)
                    if (groupId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "groupId",
                            "group_id",
                            reader
                        )
                    }
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()

        // Every field was read; otherwise missing ones take their defaults via the synthetic constructor.
        return if (mask == -512) {
            // Clearing all nine low bits of -1 yields -512, so every local here is non-null and
            // none of the casts can fail.
            StoreRecommendBannerModel(
                id = bannerId as String,
                dataType = dataType as String,
                title = title as String,
                desc = description as String,
                appLink = appLink as String,
                img = imageUrl as String,
                popPosition = popPosition as String,
                eventId = eventId as String,
                groupId = groupId as String
            )
        } else {
            // This constructor takes the nine strings, the mask and a marker parameter. Each set
            // mask bit tells it to use the default for that position.
            val currentConstructor = this.constructorRef ?: StoreRecommendBannerModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Unread properties are passed as null, but their bits are still set, so the
            // constructor substitutes the empty-string default. The trailing null fills the marker
            // parameter.
            currentConstructor.newInstance(
                bannerId, dataType, title, description, appLink, imageUrl, popPosition, eventId, groupId, mask, null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null, so callers that need null must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: StoreRecommendBannerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including empty defaults, so the output always has nine keys
        // in the same order as the options table.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("data_type")
        this.stringAdapter.toJson(writer, value_.dataType)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value_.desc)
        writer.name("app_link")
        this.stringAdapter.toJson(writer, value_.appLink)
        writer.name("img")
        this.stringAdapter.toJson(writer, value_.img)
        writer.name("pop_position")
        this.stringAdapter.toJson(writer, value_.popPosition)
        writer.name("event_id")
        this.stringAdapter.toJson(writer, value_.eventId)
        writer.name("group_id")
        this.stringAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the exact length of the label, so the builder is sized once and never grows.
        return buildString(47) { append("GeneratedJsonAdapter(StoreRecommendBannerModel)") }
    }
}
