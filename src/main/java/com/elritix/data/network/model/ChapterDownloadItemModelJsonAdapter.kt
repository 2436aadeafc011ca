/*
 * Reads and writes ChapterDownloadItemModel as JSON by hand, in the layout of a Moshi-generated
 * adapter. fromJson matches each key by its index in options, stores the value in a local and
 * clears that field's bit in a mask. It then builds the model through the primary constructor when
 * every key arrived. Otherwise it uses Kotlin's synthetic default-argument constructor, found by
 * reflection and cached, so missing fields take their declared defaults. toJson writes all eleven
 * fields back under the same keys and in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * ChapterDownloadItemModel 的 JSON 适配器
 * 使用 MoshiUtil 提供的工具函数
 */
class ChapterDownloadItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterDownloadItemModel>() {

    /**
     * The position in this list is both the index selectName returns and the mask bit: chapter_num
     * is 0 and bit 0x1, chapter_id is 10 and bit 0x400. Reordering keys means changing the when
     * branches and their bits together.
     */
    private val options = JsonReader.Options.of(
        "chapter_num",
        "chapter_title", 
        "chapter_code_desc",
        "count",
        "discount",
        "discount_relief",
        "if_discount_price",
        "origin_price",
        "real_price",
        "discount_desc",
        "chapter_id"
    )

    // ========== 直接定义字段适配器 ==========
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "chapterNum")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chapterTitle")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "discount")
    
    // ========== 构造函数引用（单模型缓存）==========
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<ChapterDownloadItemModel>? = null

    /**
     * beginObject throws if the next token is not an object start, including JSON null, so this
     * never returns null despite the nullable type.
     */
    override fun fromJson(reader: JsonReader): ChapterDownloadItemModel? {
        reader.beginObject()
        
        // Strings start as null rather than empty; a null one reaches the constructor only while
        // its mask bit is still set, and the constructor then substitutes the default.
        var chapterNum: Int = 0
        var chapterTitle: String? = null
        var chapterCodeDesc: String? = null
        var count: Int = 0
        var discount: Float = 0f
        var discountRelief: String? = null
        var ifDiscountPrice: Int = 0
        var originPrice: Int = 0
        var realPrice: Int = 0
        var discountReliefZH: String? = null
        var chapterId: Int = 0
        
        var mask0 = -1 // 未读取的字段对应的位保持置位，以便使用默认值
        
        // A repeated key overwrites the earlier value and clears the same bit again, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null read for any known key fails through unexpectedNull, naming the
                    // property and the key, instead of falling back to the default.
                    chapterNum = intAdapter.fromJson(reader) 
                        ?: throw MoshiUtil.unexpectedNull("chapterNum", "chapter_num", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    chapterTitle = stringAdapter.fromJson(reader) 
                        ?: throw MoshiUtil.unexpectedNull("chapterTitle", "chapter_title", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    chapterCodeDesc = stringAdapter.fromJson(reader) 
                        ?: throw MoshiUtil.unexpectedNull("chapterCodeDesc", "chapter_code_desc", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    count = intAdapter.fromJson(reader) 
                        ?: throw MoshiUtil.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    discount = floatAdapter.fromJson(reader) 
                        ?: throw MoshiUtil.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    discountRelief = stringAdapter.fromJson(reader) 
                        ?: throw MoshiUtil.unexpectedNull("discountRelief", "discount_relief", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    ifDiscountPrice = intAdapter.fromJson(reader) 
                        ?: throw MoshiUtil.unexpectedNull("ifDiscountPrice", "if_discount_price", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    originPrice = intAdapter.fromJson(reader) 
                        ?: throw MoshiUtil.unexpectedNull("originPrice", "origin_price", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    realPrice = intAdapter.fromJson(reader) 
                        ?: throw MoshiUtil.unexpectedNull("realPrice", "real_price", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    discountReliefZH = stringAdapter.fromJson(reader) 
                        ?: throw MoshiUtil.unexpectedNull("discountReliefZH", "discount_desc", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    chapterId = intAdapter.fromJson(reader) 
                        ?: throw MoshiUtil.unexpectedNull("chapterId", "chapter_id", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and then its
                    // value must both be skipped; unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()

        // Clearing bits 0 to 10 of -1 leaves -1 and not 0x7FF, which is -2048, so this branch
        // means every key was read. If only chapter_num and chapter_id arrive, mask0 is -1 - 0x1 -
        // 0x400 = -1026, and the reflective path gives bits 1 to 9 their defaults.
        return if (mask0 == -2048) {
            // 所有字段都已设置，直接构造对象
            ChapterDownloadItemModel(
                chapterNum,
                chapterTitle as String,
                chapterCodeDesc as String,
                count,
                discount,
                discountRelief as String,
                ifDiscountPrice,
                originPrice,
                realPrice,
                discountReliefZH as String,
                chapterId
            )
        } else {
            // 使用反射构造函数处理默认值和未设置字段
            @Suppress("UNCHECKED_CAST")
            val localConstructor: java.lang.reflect.Constructor<ChapterDownloadItemModel> =
                constructorRef ?: ChapterDownloadItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,    // chapterNum
                    String::class.java,              // chapterTitle
                    String::class.java,              // chapterCodeDesc
                    Int::class.javaPrimitiveType,    // count
                    Float::class.javaPrimitiveType,  // discount
                    String::class.java,              // discountRelief
                    Int::class.javaPrimitiveType,    // ifDiscountPrice
                    Int::class.javaPrimitiveType,    // originPrice
                    Int::class.javaPrimitiveType,    // realPrice
                    String::class.java,              // discountReliefZH
                    Int::class.javaPrimitiveType,    // chapterId
                    Int::class.javaPrimitiveType,    // mask
                    DefaultConstructorMarker::class.java
                ).also {
                    // The cache spares later partial objects the reflective lookup; concurrent
                    // first calls may each look it up and store an equivalent constructor.
                    this.constructorRef = it
                }
            
            // The argument order must match the parameter types above: the eleven properties, then
            // the mask, then null in the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                chapterNum,
                chapterTitle,
                chapterCodeDesc,
                count,
                discount,
                discountRelief,
                ifDiscountPrice,
                originPrice,
                realPrice,
                discountReliefZH,
                chapterId,
                mask0,  // 未设置字段标志
                null   // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterDownloadItemModel?) {
        if (value == null) {
            // A null model is rejected rather than written as JSON null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every key is written, including default values, so reading this output back clears all
        // eleven bits and takes the direct-constructor branch.
        writer.beginObject()
        
        writer.name("chapter_num")
        intAdapter.toJson(writer, value.chapterNum)
        
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        
        writer.name("chapter_code_desc")
        stringAdapter.toJson(writer, value.chapterCodeDesc)
        
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountRelief)
        
        writer.name("if_discount_price")
        intAdapter.toJson(writer, value.ifDiscountPrice)
        
        writer.name("origin_price")
        intAdapter.toJson(writer, value.originPrice)
        
        writer.name("real_price")
        intAdapter.toJson(writer, value.realPrice)
        
        writer.name("discount_desc")
        stringAdapter.toJson(writer, value.discountReliefZH)
        
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChapterDownloadItemModel)"
    }
}
