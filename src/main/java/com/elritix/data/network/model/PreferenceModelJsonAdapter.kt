/*
 * Converts PreferenceModel to and from JSON with Moshi's streaming reader and writer, handing the
 * label list to a list adapter taken from the Moshi instance. fromJson notes in a bit mask whether
 * the list key appeared. It then either calls the primary constructor or finds the Kotlin defaults
 * constructor by reflection once and keeps it in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class PreferenceModelJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<com.elritix.data.network.model.PreferenceModel>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("list")

    private val listOfBookLabelModelAdapter: com.squareup.moshi.JsonAdapter<List<BookLabelModel>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java, com.elritix.data.network.model.BookLabelModel::class.java), kotlin.collections.emptySet(), "list")

    override fun toString(): String = "GeneratedJsonAdapter(PreferenceModel)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.elritix.data.network.model.PreferenceModel? {
        var list: List<BookLabelModel>? = null
        // Every bit starts set; reading a key clears the bit at its parameter position, and any
        // bit still set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the empty
                    // default; a repeated key overwrites the earlier value.
                    list = this.listOfBookLabelModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when list was read, e.g. -1 and 0xfffffffe gives 0xfffffffe, so the cast
        // below cannot fail.
        if (mask0 == 0xfffffffe.toInt()) {
            return PreferenceModel(
                list = list as List<BookLabelModel>
            )
        } else {
            val constructorRef = this.constructorRef
            // The lookup takes the List parameter, then the Int mask, then the
            // DefaultConstructorMarker; passing the mask unchanged lets that constructor apply the
            // empty-list default.
            return (constructorRef ?: PreferenceModel::class.java.getDeclaredConstructor(
                kotlin.collections.List::class.java,
                kotlin.Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
                .newInstance(
                    list,
                    // Maps to the default value if no arguments
                    mask0,
                    null, // DefaultConstructorMarker
                    )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: com.elritix.data.network.model.PreferenceModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        this.listOfBookLabelModelAdapter.toJson(writer, value.component1())

        writer.endObject()
    }

    /**
     * Volatile so other threads see the cached constructor; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PreferenceModel>? = null
}
