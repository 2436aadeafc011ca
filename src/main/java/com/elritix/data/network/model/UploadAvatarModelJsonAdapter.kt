/*
 * Needs no default-constructed model: the local starts null, which equals the model's default, and
 * no null check follows the read, so both a JSON null and an absent key leave avatar null.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes UploadAvatarModel; an absent or null "avatar" leaves the avatar null.
 */
class UploadAvatarModelJsonAdapter(moshi: Moshi) : JsonAdapter<UploadAvatarModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("avatar")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "avatar")

    override fun toString(): String = "GeneratedJsonAdapter(UploadAvatarModel)"

    override fun fromJson(reader: JsonReader): UploadAvatarModel {
        var avatar: ImageModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If avatar appears twice, the later value wins.
                0 -> avatar = nullableImageModelAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The constructor is called directly because its only field always has a value, either the
        // one read or null.
        return UploadAvatarModel(avatar = avatar)
    }

    override fun toJson(writer: JsonWriter, value: UploadAvatarModel?) {
        // Only a null model is refused; a model whose avatar is null still writes the object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        nullableImageModelAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }
}
