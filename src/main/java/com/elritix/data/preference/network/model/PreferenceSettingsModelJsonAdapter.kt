/*
 * Converts between PreferenceSettingsModel and JSON objects keyed user_gender, is_system_notify,
 * is_update_notify and already_sync, reading and writing every value through one shared String
 * adapter. fromJson walks the object's names, keeps each matched value in a local and clears that
 * field's bit in an int mask. Once the object closes, the mask decides between the plain
 * constructor and Kotlin's default-argument constructor, which is found by reflection and then
 * cached. toJson writes the four names in a fixed order.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PreferenceSettingsModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PreferenceSettingsModel>() {

    /**
     * selectName returns these positions, and the when branches and mask bits below are keyed to
     * them, so reordering the names means reordering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_gender", "is_system_notify", "is_update_notify", "already_sync")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "maleSection")

    override fun fromJson(reader: JsonReader): PreferenceSettingsModel {
        reader.beginObject()
        var maleSection: String? = null
        var systemNotification: String? = null
        var followUpdate: String? = null
        var alreadySync: String? = null
        // All bits start set and branch n clears bit n, so any bit still set after the loop marks
        // a key that never appeared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names give -1, and both the name and its whole value, nested or not,
                    // are skipped so reading resumes at the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    maleSection = stringAdapter.fromJson(reader)
                    // An explicit JSON null is an error naming both the property and the JSON key;
                    // it is never turned into a default.
                    if (maleSection == null) {
                        throw MoshiUtil.unexpectedNull(
                            "maleSection",
                            "user_gender",
                            reader
                        )
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    systemNotification = stringAdapter.fromJson(reader)
                    if (systemNotification == null) {
                        throw MoshiUtil.unexpectedNull(
                            "systemNotification",
                            "is_system_notify",
                            reader
                        )
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    followUpdate = stringAdapter.fromJson(reader)
                    if (followUpdate == null) {
                        throw MoshiUtil.unexpectedNull(
                            "followUpdate",
                            "is_update_notify",
                            reader
                        )
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    alreadySync = stringAdapter.fromJson(reader)
                    if (alreadySync == null) {
                        throw MoshiUtil.unexpectedNull(
                            "alreadySync",
                            "already_sync",
                            reader
                        )
                    }
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, meaning all four keys were read, so the casts below
        // cannot fail and the ordinary constructor is used.
        if (mask0 == -16) {
            return PreferenceSettingsModel(
                maleSection as String,
                systemNotification as String,
                followUpdate as String,
                alreadySync as String
            )
        } else {
            // Otherwise the synthetic constructor takes the four values, the mask and a marker.
            // For example, without already_sync the mask is -8 with bit 3 still set, so that
            // parameter comes from the constructor's default and the null passed for it is
            // ignored.
            var constructorRef = this.constructorRef
            val localConstructor = if (constructorRef == null) {
                constructorRef = PreferenceSettingsModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Kept in the volatile field so later calls that lack some keys reuse it instead
                // of repeating the reflective lookup.
                this.constructorRef = constructorRef
                constructorRef
            } else {
                constructorRef
            }
            return localConstructor.newInstance(
                maleSection, systemNotification, followUpdate, alreadySync, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreferenceSettingsModel?) {
        // Nulls are refused here; wrap the adapter with nullSafe() wherever null must be written.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("user_gender")
        stringAdapter.toJson(writer, value_.maleSection)
        writer.name("is_system_notify")
        stringAdapter.toJson(writer, value_.systemNotification)
        writer.name("is_update_notify")
        stringAdapter.toJson(writer, value_.followUpdate)
        writer.name("already_sync")
        stringAdapter.toJson(writer, value_.alreadySync)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PreferenceSettingsModel)"
    }

    @Volatile
    private var constructorRef: Constructor<PreferenceSettingsModel>? =
        null
}
