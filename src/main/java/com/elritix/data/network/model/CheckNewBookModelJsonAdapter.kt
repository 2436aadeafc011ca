/*
 * Converts between CheckNewBookModel and its JSON object in both directions, mapping seven
 * snake_case keys to the model's properties. fromJson reads keys in any order and skips unknown
 * ones. It records which properties appeared in a bit mask. When all seven appeared it calls the
 * plain constructor; otherwise it passes the mask to Kotlin's synthetic default-argument
 * constructor, which is looked up by reflection and cached in constructorRef. toJson writes all
 * seven keys in a fixed order. The Options list, the when branches and the mask bits must stay
 * aligned index for index.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class CheckNewBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckNewBookModel>() {
    @Volatile
    private var constructorRef: Constructor<CheckNewBookModel>? = null

    /**
     * selectName returns an index into this list, and indices 0 to 6 match the when branches and
     * the mask bits 0x1 to 0x40, so reordering the keys here requires reordering those too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_new_book", "new_book_limit_time",
            "vote_number", "fuzzy_vote_number", "reward_num", "fuzzy_reward_num", "book_month_ticket")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            setOf(), "isNewBook")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(),
            "time")
    /**
     * intAdapter serves both vote_number and reward_num, and stringAdapter serves all three string
     * keys, even though each names only one property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(),
            "voteNumber")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "fuzzyVoteNumber")

    override fun fromJson(reader: JsonReader): CheckNewBookModel {
        var isNewBook: Boolean = false
        var time: Long = 0L
        var voteNumber: Int = 0
        var fuzzyVoteNumber: String? = null
        var rewardNum: Int = 0
        var fuzzyRewardNum: String? = null
        var bookMonthTicket: String? = null
        // One bit per property; a bit is cleared once its property has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consuming both the name and its value keeps the reader positioned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any key throws through unexpectedNull rather than
                    // taking the default; only a key that is absent keeps the default.
                    isNewBook = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isNewBook",
                            "is_new_book", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    time = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("time",
                            "new_book_limit_time", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    voteNumber = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("voteNumber",
                            "vote_number", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    fuzzyVoteNumber = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("fuzzyVoteNumber",
                            "fuzzy_vote_number", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    rewardNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rewardNum",
                            "reward_num", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    fuzzyRewardNum = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("fuzzyRewardNum",
                            "fuzzy_reward_num", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    bookMonthTicket = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookMonthTicket",
                            "book_month_ticket", reader)
                    mask = mask and 0x40.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Clearing all seven low bits of -1 gives -128, not 0 or 0x7F; for example, when only
        // vote_number is missing, bit 0x4 stays set, giving -124, and control falls through to the
        // reflective path.
        if (mask == -128) {
            // Every property was present.
            return CheckNewBookModel(isNewBook = isNewBook, time = time,
                    voteNumber = voteNumber, fuzzyVoteNumber = fuzzyVoteNumber as String, rewardNum = rewardNum,
                    fuzzyRewardNum = fuzzyRewardNum as String, bookMonthTicket = bookMonthTicket as String)
        }
        // Missing properties take the model's defaults through its synthetic default constructor.
        val constructor = constructorRef ?: CheckNewBookModel::class.java.getDeclaredConstructor(
                Boolean::class.java, Long::class.java, Int::class.java, String::class.java, Int::class.java,
                String::class.java, String::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with declared
        // defaults, so the placeholder 0, false or null held for a missing property is discarded;
        // the trailing null fills the marker parameter.
        return constructor.newInstance(isNewBook, time, voteNumber, fuzzyVoteNumber, rewardNum,
                fuzzyRewardNum, bookMonthTicket, mask, null)
    }

    /**
     * Writes every property, so feeding this output back into fromJson takes the direct
     * constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: CheckNewBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("new_book_limit_time")
        longAdapter.toJson(writer, value_.time)
        writer.name("vote_number")
        intAdapter.toJson(writer, value_.voteNumber)
        writer.name("fuzzy_vote_number")
        stringAdapter.toJson(writer, value_.fuzzyVoteNumber)
        writer.name("reward_num")
        intAdapter.toJson(writer, value_.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value_.fuzzyRewardNum)
        writer.name("book_month_ticket")
        stringAdapter.toJson(writer, value_.bookMonthTicket)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckNewBookModel)"
}
