/*
 * Converts between JSON objects and TopicBookModel with Moshi, matching each of 18 snake_case keys
 * to a constructor parameter. fromJson reads the object once, keeps each recognised value in a
 * local, and clears that key's bit in mask0. When the object ends, the mask decides whether the
 * plain constructor can be called or the reflective default-argument constructor must fill in the
 * missing parameters. toJson writes every property back under its JSON key in a fixed order. The
 * three delegate adapters are built once per adapter instance, and the cached constructor is
 * filled once, and both are shared by all calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class TopicBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopicBookModel>() {

    /**
     * Each name's position here is the index that selectName returns and that the when branch in
     * fromJson matches on. It is also the bit number cleared in mask0, so reordering or inserting
     * a key means renumbering both the branches and the masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "topic_id",
        "book_id", "topic_book_name", "class_id", "book_intro", "book_short_intro",
        "sequence", "label", "book_name", "class_name", "book_subclass", "book_status",
        "wordCount", "book_cover", "vote_number", "read_num", "user_num")

    /**
     * One Int adapter serves all ten integer keys; the last argument only names a property for
     * Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by the seven string keys. A null it returns is rejected in fromJson, because those
     * properties are non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "topicBookName")

    /**
     * The only adapter whose null result fromJson accepts, because cover is the one nullable
     * property.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(),
        "cover")

    @Volatile
    private var constructorRef: Constructor<TopicBookModel>? = null

    override fun fromJson(reader: JsonReader): TopicBookModel {
        // Int locals start at 0 rather than null because a missing key still goes into
        // newInstance, and reflection cannot unbox null into a primitive int parameter. The mask
        // then makes the constructor ignore that 0. String locals can stay null, since object
        // parameters accept null.
        var id: Int? = 0
        var topic_id: Int? = 0
        var book_id: Int? = 0
        var topicBookName: String? = null
        var class_id: Int? = 0
        var intro: String? = null
        var shortIntro: String? = null
        var sequence: Int? = 0
        var label: String? = null
        var name: String? = null
        var className: String? = null
        var bookSubclass: String? = null
        var status: Int? = 0
        var wordCount: Int? = 0
        var cover: ImageModel? = null
        var voteNumber: Int? = 0
        var readNumber: Int? = 0
        var userNum: Int? = 0
        // A set bit i means key i was not seen and its Kotlin default should apply, and -1 starts
        // with every bit set. For example, a body holding only id and book_name clears bits 0 and
        // 9 and leaves all other bits set.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a later value overwrites the earlier one and clears
            // the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its whole value, so extra server fields
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null for a non-null property fails here with a
                        // JsonDataException naming both the property and the JSON key. The same
                        // check repeats for every key except book_cover.
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                    // 0xfffffffe has every bit set except bit 0, so this clears only id's bit.
                    // Each later branch clears bit n for option n in the same way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    topic_id = intAdapter.fromJson(reader)
                    if (topic_id == null) {
                        throw MoshiUtil.unexpectedNull("topicId", "topic_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    book_id = intAdapter.fromJson(reader)
                    if (book_id == null) {
                        throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    topicBookName = stringAdapter.fromJson(reader)
                    if (topicBookName == null) {
                        throw MoshiUtil.unexpectedNull("topicBookName", "topic_book_name", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    class_id = intAdapter.fromJson(reader)
                    if (class_id == null) {
                        throw MoshiUtil.unexpectedNull("classId", "class_id", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    intro = stringAdapter.fromJson(reader)
                    if (intro == null) {
                        throw MoshiUtil.unexpectedNull("intro", "book_intro", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    shortIntro = stringAdapter.fromJson(reader)
                    if (shortIntro == null) {
                        throw MoshiUtil.unexpectedNull("shortIntro", "book_short_intro", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    sequence = intAdapter.fromJson(reader)
                    if (sequence == null) {
                        throw MoshiUtil.unexpectedNull("sequence", "sequence", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw MoshiUtil.unexpectedNull("label", "label", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    }
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        throw MoshiUtil.unexpectedNull("className", "class_name", reader)
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    bookSubclass = stringAdapter.fromJson(reader)
                    if (bookSubclass == null) {
                        throw MoshiUtil.unexpectedNull("bookSubclass", "book_subclass", reader)
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    wordCount = intAdapter.fromJson(reader)
                    if (wordCount == null) {
                        throw MoshiUtil.unexpectedNull("wordCount", "wordCount", reader)
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    // There is no null check here: a JSON null for book_cover is stored and its
                    // bit cleared, which gives the same null the default would.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    voteNumber = intAdapter.fromJson(reader)
                    if (voteNumber == null) {
                        throw MoshiUtil.unexpectedNull("voteNumber", "vote_number", reader)
                    }
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    readNumber = intAdapter.fromJson(reader)
                    if (readNumber == null) {
                        throw MoshiUtil.unexpectedNull("readNumber", "read_num", reader)
                    }
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    userNum = intAdapter.fromJson(reader)
                    if (userNum == null) {
                        throw MoshiUtil.unexpectedNull("userNum", "user_num", reader)
                    }
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffc0000 has bits 0 to 17 cleared, which happens only when all 18 keys were read. In
        // that case every non-null local holds a checked value, none of the !! can throw, and this
        // path needs no reflection.
        if (mask0 == 0xfffc0000.toInt()) {
            return TopicBookModel(
                id!!, topic_id!!, book_id!!,
                topicBookName!!, class_id!!, intro!!,
                shortIntro!!, sequence!!, label!!,
                name!!, className!!, bookSubclass!!,
                status!!, wordCount!!, cover,
                voteNumber!!, readNumber!!, userNum!!
            )
        } else {
            // Looks up the constructor Kotlin provides for default arguments: the 18 property
            // types in declaration order, then an Int bit mask, then a marker parameter.
            val localConstructor: Constructor<TopicBookModel> =
                this.constructorRef ?: TopicBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passes mask0 so the constructor replaces each argument whose bit is still set with
            // its declared default. With only id and book_name present, topicBookName's null
            // becomes "", class_id's 0 stays 0 and cover stays null, while id and name keep the
            // parsed values. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                id, topic_id, book_id,
                topicBookName, class_id, intro,
                shortIntro, sequence, label,
                name, className, bookSubclass,
                status, wordCount, cover,
                voteNumber, readNumber, userNum,
                mask0,
                null
            )
        }
    }

    /**
     * Serialises a non-null model only; null input throws a NullPointerException unless the
     * adapter is wrapped with nullSafe(). All 18 keys are written on every call, in the same order
     * as options, and default values are written like any others rather than left out.
     */
    override fun toJson(writer: JsonWriter, value_: TopicBookModel?): Unit = value_.let { value ->
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, Integer.valueOf(value.id))
        writer.name("topic_id")
        intAdapter.toJson(writer, Integer.valueOf(value.topicId))
        writer.name("book_id")
        intAdapter.toJson(writer, Integer.valueOf(value.bookId))
        writer.name("topic_book_name")
        stringAdapter.toJson(writer, value.topicBookName)
        writer.name("class_id")
        intAdapter.toJson(writer, Integer.valueOf(value.classId))
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)
        writer.name("sequence")
        intAdapter.toJson(writer, Integer.valueOf(value.sequence))
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("book_subclass")
        stringAdapter.toJson(writer, value.bookSubclass)
        writer.name("book_status")
        intAdapter.toJson(writer, Integer.valueOf(value.status))
        writer.name("wordCount")
        intAdapter.toJson(writer, Integer.valueOf(value.wordCount))
        writer.name("book_cover")
        // cover may be null here, and it is handed to the nullable adapter instead of being
        // rejected like the other properties.
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("vote_number")
        intAdapter.toJson(writer, Integer.valueOf(value.voteNumber))
        writer.name("read_num")
        intAdapter.toJson(writer, Integer.valueOf(value.readNumber))
        writer.name("user_num")
        intAdapter.toJson(writer, Integer.valueOf(value.userNum))
        writer.endObject()
    }

    /**
     * Gives a readable name when the adapter itself is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(TopicBookModel)".toString()
    }
}
