/*
 * Converts StoreRecommendModel values to and from JSON objects with Moshi, using 25 fixed
 * snake_case keys, several of which differ from the Kotlin property names (for example "title"
 * fills subtitle and "bookclass" fills category). fromJson reads the object once and hands each
 * recognised key to a delegate adapter built in the constructor. As it goes, it records in a
 * 32-bit mask which properties it has seen. When the object ends, the mask decides between the
 * primary constructor and a reflectively found defaults constructor that fills unseen properties
 * from the model's own defaults. toJson writes every key in one fixed order, so reading its output
 * back finds every key. The delegate adapters and the cached constructor are the only state shared
 * between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the property initializers resolve delegate adapters; it is
 * not kept as a field.
 */
public class StoreRecommendModelJsonAdapter(moshi: Moshi): JsonAdapter<StoreRecommendModel>() {
    /**
     * The index order here is the contract for fromJson. selectName returns the position of a
     * matched key, branch i of the when handles position i, and that branch clears bit i of the
     * mask. Position i must also equal the position of the matching parameter in the model's
     * constructor, because the defaults constructor reads bit j of the mask as "use the default
     * for parameter j". Adding or reordering a key therefore means updating all of these together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "books", "topics", "banners",
        "type", "limit_time", "pos_id", "bookclass", "bookclass_new", "action_name", "action",
        "discount_time", "next_id", "channels", "top_tags", "navigations", "show_type", "show_num",
        "total_num", "pos_name", "book_rank_title_list", "type_list", "tj_banner_url", "sd_list")
    /**
     * One String adapter is shared by all seven string keys: name, title, action_name, action,
     * show_type, pos_name and tj_banner_url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "books")
    private val listOfTopicModelAdapter: JsonAdapter<List<TopicModel>> =
        moshi.adapter(newParameterizedType(List::class.java, TopicModel::class.java), emptySet(), "topics")
    private val listOfStoreRecommendBannerModelAdapter: JsonAdapter<List<StoreRecommendBannerModel>> =
        moshi.adapter(newParameterizedType(List::class.java, StoreRecommendBannerModel::class.java),
            emptySet(), "banners")
    /**
     * One primitive Int adapter serves the five Int keys: type, pos_id, next_id, show_num and
     * total_num.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")
    /**
     * Shared by the two Long keys, limit_time and discount_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "limitTime")
    /**
     * The category list is read from the JSON key "bookclass", and categoryNew below is read from
     * "bookclass_new"; only the JSON names differ from the properties.
     */
    private val listOfStoreCategoryModelAdapter: JsonAdapter<List<StoreCategoryModel>> =
        moshi.adapter(newParameterizedType(List::class.java, StoreCategoryModel::class.java), emptySet(),
            "category")
    private val listOfStoreCategoryNewModelAdapter: JsonAdapter<List<StoreCategoryNewModel>> =
        moshi.adapter(newParameterizedType(List::class.java, StoreCategoryNewModel::class.java), emptySet(),
            "categoryNew")
    private val listOfChannelModelAdapter: JsonAdapter<List<ChannelModel>> =
        moshi.adapter(newParameterizedType(List::class.java, ChannelModel::class.java), emptySet(),
            "channels")
    private val listOfTopTagModelAdapter: JsonAdapter<List<TopTagModel>> =
        moshi.adapter(newParameterizedType(List::class.java, TopTagModel::class.java), emptySet(), "topTags")
    private val listOfStoreNavigationModelAdapter: JsonAdapter<List<StoreNavigationModel>> =
        moshi.adapter(newParameterizedType(List::class.java, StoreNavigationModel::class.java),
            emptySet(), "navigations")
    /**
     * This adapter and the next two read rankTitleList, preferList and bookList from the keys
     * "book_rank_title_list", "type_list" and "sd_list".
     */
    private val listOfRankTitleModelAdapter: JsonAdapter<List<RankTitleModel>> =
        moshi.adapter(newParameterizedType(List::class.java, RankTitleModel::class.java), emptySet(),
            "rankTitleList")
    private val listOfUserPreferModelAdapter: JsonAdapter<List<UserPreferModel>> =
        moshi.adapter(newParameterizedType(List::class.java, UserPreferModel::class.java), emptySet(),
            "preferList")
    private val listOfRecommendBookListModelAdapter: JsonAdapter<List<RecommendBookListModel>> =
        moshi.adapter(newParameterizedType(List::class.java, RecommendBookListModel::class.java),
            emptySet(), "bookList")

    @Volatile
    private var constructorRef: Constructor<StoreRecommendModel>? = null

    /**
     * Parses one JSON object into a model. A known key holding JSON null throws through
     * Util.unexpectedNull, naming both the property and the JSON key. Unknown keys are skipped,
     * and missing keys fall back to the model's defaults. If a key repeats, the later value wins
     * and its mask bit is simply cleared again.
     */
    public override fun fromJson(reader: JsonReader): StoreRecommendModel {
        var name: String? = null
        var subtitle: String? = null
        var books: List<BookModel>? = null
        var topics: List<TopicModel>? = null
        var banners: List<StoreRecommendBannerModel>? = null
        // Primitive-typed locals start at 0 rather than null because the reflective newInstance
        // call below unboxes them into int and long parameters and would throw on null. When the
        // key is absent, the mask bit stays set and the constructor replaces the 0 with the
        // declared default.
        var type: Int? = 0
        var limitTime: Long? = 0L
        var posId: Int? = 0
        var category: List<StoreCategoryModel>? = null
        var categoryNew: List<StoreCategoryNewModel>? = null
        var actionName: String? = null
        var action: String? = null
        var discountTime: Long? = 0L
        var nextId: Int? = 0
        var channels: List<ChannelModel>? = null
        var topTags: List<TopTagModel>? = null
        var navigations: List<StoreNavigationModel>? = null
        var showType: String? = null
        var showNum: Int? = 0
        var totalNum: Int? = 0
        var posName: String? = null
        var rankTitleList: List<RankTitleModel>? = null
        var preferList: List<UserPreferModel>? = null
        var titleBanner: String? = null
        var bookList: List<RecommendBookListModel>? = null
        // -1 has all 32 bits set, meaning nothing has been seen yet, and bit i is cleared when key
        // i is read. For example, an object holding only "name" and "type" clears bits 0 and 5,
        // leaving 0xffffffde.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against the prepared options and returns its index,
            // or -1 when nothing matches.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
                0 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                    // Clearing bit 0 marks name as present. Each later branch clears its own bit
                    // with a constant whose only zero bit is the branch index; for index 2 that is
                    // 0xfffffffb.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    subtitle = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
                        "title", reader)
                    // The JSON key "title" fills the subtitle property, which is why the two names
                    // passed to unexpectedNull differ.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    books = this.listOfBookModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("books", "books", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    topics = this.listOfTopicModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("topics", "topics", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    banners = this.listOfStoreRecommendBannerModelAdapter.fromJson(reader) ?: throw
                               Util.unexpectedNull("banners", "banners", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    type = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    limitTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitTime",
                        "limit_time", reader)
                    // limit_time is read as a 64-bit Long, so values beyond the Int range are kept
                    // intact.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    posId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posId", "pos_id",
                        reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    category = this.listOfStoreCategoryModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("category", "bookclass", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    categoryNew = this.listOfStoreCategoryNewModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("categoryNew", "bookclass_new", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    actionName = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("actionName", "action_name", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    action = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    discountTime = this.longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discountTime", "discount_time", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    nextId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextId",
                        "next_id", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    channels = this.listOfChannelModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("channels", "channels", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    topTags = this.listOfTopTagModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("topTags", "top_tags", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    navigations = this.listOfStoreNavigationModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("navigations", "navigations", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    showType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showType",
                        "show_type", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    showNum = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showNum",
                        "show_num", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    totalNum = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalNum",
                        "total_num", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    posName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posName",
                        "pos_name", reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    rankTitleList = this.listOfRankTitleModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rankTitleList", "book_rank_title_list", reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    preferList = this.listOfUserPreferModelAdapter.fromJson(reader) ?: throw
                            // The JSON key "type_list" fills preferList, unrelated to the "type"
                            // key at index 5.
                            Util.unexpectedNull("preferList", "type_list", reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    titleBanner = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("titleBanner", "tj_banner_url", reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    bookList = this.listOfRecommendBookListModelAdapter.fromJson(reader) ?: throw
                               Util.unexpectedNull("bookList", "sd_list", reader)
                    // Index 24 is the last key, so bit 24 is the highest bit any branch clears;
                    // bits 25 to 31 stay set on every run.
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
            }
        }
        // Consuming the closing brace leaves the reader just past this object, which an enclosing
        // list or object adapter relies on when it continues.
        reader.endObject()
        // 0xfe000000 is the mask with bits 0 to 24 clear and bits 25 to 31 still set, which means
        // all 25 keys were read at least once. Each local then holds a non-null value, so the
        // casts below cannot fail.
        if (mask0 == 0xfe000000.toInt()) {
            // Every property was present, so the primary constructor can be used directly.
            return StoreRecommendModel(
                name = name as String,
                subtitle = subtitle as String,
                books = books as List<BookModel>,
                topics = topics as List<TopicModel>,
                banners = banners as List<StoreRecommendBannerModel>,
                type = type as Int,
                limitTime = limitTime as Long,
                posId = posId as Int,
                category = category as List<StoreCategoryModel>,
                categoryNew = categoryNew as List<StoreCategoryNewModel>,
                actionName = actionName as String,
                action = action as String,
                discountTime = discountTime as Long,
                nextId = nextId as Int,
                channels = channels as List<ChannelModel>,
                topTags = topTags as List<TopTagModel>,
                navigations = navigations as List<StoreNavigationModel>,
                showType = showType as String,
                showNum = showNum as Int,
                totalNum = totalNum as Int,
                posName = posName as String,
                rankTitleList = rankTitleList as List<RankTitleModel>,
                preferList = preferList as List<UserPreferModel>,
                titleBanner = titleBanner as String,
                bookList = bookList as List<RecommendBookListModel>
            )
        } else {
            // Some properties are missing: the synthetic defaults constructor fills them in by mask.
            val localConstructor: Constructor<StoreRecommendModel> = this.constructorRef ?:
                StoreRecommendModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
                    List::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, List::class.java, List::class.java, List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, List::class.java, List::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the model's constructor order. After them come the mask, whose set
            // bits tell the constructor which arguments to replace with defaults, and null for the
            // trailing marker parameter that only distinguishes this synthetic signature. For
            // example, if only name and type are missing, bits 0 and 5 stay set among bits 0 to
            // 24, so those two get defaults and the other 23 values are used as read.
            return localConstructor.newInstance(
                name,
                subtitle,
                books,
                topics,
                banners,
                type,
                limitTime,
                posId,
                category,
                categoryNew,
                actionName,
                action,
                discountTime,
                nextId,
                channels,
                topTags,
                navigations,
                showType,
                showNum,
                totalNum,
                posName,
                rankTitleList,
                preferList,
                titleBanner,
                bookList,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key, in the same order as the options table. A null
     * model is rejected with a NullPointerException rather than written as JSON null; wrapping
     * this adapter with nullSafe() is the way to allow null.
     */
    public override fun toJson(writer: JsonWriter, value_: StoreRecommendModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        // subtitle goes out under "title", mirroring fromJson, so output read back by this adapter
        // lands in the same property.
        this.stringAdapter.toJson(writer, value_.subtitle)
        writer.name("books")
        this.listOfBookModelAdapter.toJson(writer, value_.books)
        writer.name("topics")
        this.listOfTopicModelAdapter.toJson(writer, value_.topics)
        writer.name("banners")
        this.listOfStoreRecommendBannerModelAdapter.toJson(writer, value_.banners)
        writer.name("type")
        this.intAdapter.toJson(writer, value_.type)
        writer.name("limit_time")
        this.longAdapter.toJson(writer, value_.limitTime)
        writer.name("pos_id")
        this.intAdapter.toJson(writer, value_.posId)
        writer.name("bookclass")
        // category is written under "bookclass", the same key fromJson reads it from.
        this.listOfStoreCategoryModelAdapter.toJson(writer, value_.category)
        writer.name("bookclass_new")
        this.listOfStoreCategoryNewModelAdapter.toJson(writer, value_.categoryNew)
        writer.name("action_name")
        this.stringAdapter.toJson(writer, value_.actionName)
        writer.name("action")
        this.stringAdapter.toJson(writer, value_.action)
        writer.name("discount_time")
        this.longAdapter.toJson(writer, value_.discountTime)
        writer.name("next_id")
        this.intAdapter.toJson(writer, value_.nextId)
        writer.name("channels")
        this.listOfChannelModelAdapter.toJson(writer, value_.channels)
        writer.name("top_tags")
        this.listOfTopTagModelAdapter.toJson(writer, value_.topTags)
        writer.name("navigations")
        this.listOfStoreNavigationModelAdapter.toJson(writer, value_.navigations)
        writer.name("show_type")
        this.stringAdapter.toJson(writer, value_.showType)
        writer.name("show_num")
        this.intAdapter.toJson(writer, value_.showNum)
        writer.name("total_num")
        this.intAdapter.toJson(writer, value_.totalNum)
        writer.name("pos_name")
        this.stringAdapter.toJson(writer, value_.posName)
        writer.name("book_rank_title_list")
        this.listOfRankTitleModelAdapter.toJson(writer, value_.rankTitleList)
        writer.name("type_list")
        // preferList is written under "type_list", matching options index 22.
        this.listOfUserPreferModelAdapter.toJson(writer, value_.preferList)
        writer.name("tj_banner_url")
        this.stringAdapter.toJson(writer, value_.titleBanner)
        writer.name("sd_list")
        // "sd_list" is the last key written, so output from this adapter always carries all 25
        // keys.
        this.listOfRecommendBookListModelAdapter.toJson(writer, value_.bookList)
        writer.endObject()
    }

    /**
     * The capacity of 41 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 19 for "StoreRecommendModel" and 1 for the closing parenthesis, so
     * the builder never has to grow.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("StoreRecommendModel").append(')')
    }
}
