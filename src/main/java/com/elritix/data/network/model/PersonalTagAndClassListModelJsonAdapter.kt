/*
 * Reads and writes PersonalTagAndClassListModel as a JSON object with the keys "choice_list",
 * "remove_list" and "class_list". Both string lists share one list adapter, and the class list
 * uses a separate adapter built in init. fromJson records the keys it read in a mask and uses the
 * primary constructor only when all three were present. Otherwise a cached reflective constructor
 * lets the model's emptyList() defaults fill the rest.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PersonalTagAndClassListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalTagAndClassListModel>() {

    /**
     * Each key's position here is the index selectName returns, and the when branches in fromJson
     * match on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("choice_list", "remove_list", "class_list")

    private val listOfStringAdapter: JsonAdapter<List<String>>
    private val listOfPersonalizedClassModelAdapter: JsonAdapter<List<PersonalizedClassModel>>

    /**
     * The types are built with Types.newParameterizedType so that Moshi resolves element adapters
     * for List<String> and List<PersonalizedClassModel>.
     */
    init {
        val type0 = Types.newParameterizedType(List::class.java, String::class.java)
        this.listOfStringAdapter = moshi.adapter(type0, emptySet(), "choiceTagList")

        val type1 = Types.newParameterizedType(List::class.java, PersonalizedClassModel::class.java)
        this.listOfPersonalizedClassModelAdapter = moshi.adapter(type1, emptySet(), "bookClassList")
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("PersonalTagAndClassListModel").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PersonalTagAndClassListModel {
        var choiceTagList: List<String>? = null
        var removeTagList: List<String>? = null
        var bookClassList: List<PersonalizedClassModel>? = null

        // Bit 0 is choiceTagList, bit 1 is removeTagList and bit 2 is bookClassList; a bit that
        // stays set means its key was absent.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            when (i) {
                -1 -> {
                    // Unknown keys and their values are skipped without failing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a list throws instead of giving an empty list;
                    // only an absent key gets the default.
                    choiceTagList = listOfStringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("choiceTagList", "choice_list", reader)
                    // -2 is ~1 and clears bit 0; the -3 and -5 below clear bits 1 and 2.
                    _mask0 = _mask0 and -2
                }

                1 -> {
                    removeTagList = listOfStringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("removeTagList", "remove_list", reader)
                    _mask0 = _mask0 and -3
                }

                2 -> {
                    bookClassList = listOfPersonalizedClassModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookClassList", "class_list", reader)
                    _mask0 = _mask0 and -5
                }
            }
        }
        reader.endObject()

        // -8 means the low three bits are all cleared. For example, a body with only "class_list"
        // leaves -1 & -5 = -5, so choiceTagList and removeTagList become empty lists through the
        // default-argument constructor.
        return if (_mask0 == -8) {
            PersonalTagAndClassListModel(
                choiceTagList as List<String>,
                removeTagList as List<String>,
                bookClassList as List<PersonalizedClassModel>,
            )
        } else {
            // The parameter types are three lists, the mask int and the default-constructor
            // marker, matching the class's default-argument constructor. The constructor is looked
            // up once and then reused from constructorRef.
            val constructor = this.constructorRef
                ?: PersonalTagAndClassListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Missing lists are passed as null, and their set mask bits make the constructor
            // substitute the declared defaults.
            constructor.newInstance(
                choiceTagList,
                removeTagList,
                bookClassList,
                _mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PersonalTagAndClassListModel?) {
        // Null values are rejected; callers wrap the adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("choice_list")
        listOfStringAdapter.toJson(writer, value_.choiceTagList)
        writer.name("remove_list")
        listOfStringAdapter.toJson(writer, value_.removeTagList)
        writer.name("class_list")
        listOfPersonalizedClassModelAdapter.toJson(writer, value_.bookClassList)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached on one thread is seen by the others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PersonalTagAndClassListModel>? = null
}
