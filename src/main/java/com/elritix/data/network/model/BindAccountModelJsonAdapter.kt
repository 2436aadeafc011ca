/*
 * Converts BindAccountModel to and from a JSON object whose only known key is accounts, with list
 * elements handled by the AccountListModel adapter that Moshi supplies. A read records in a bit
 * mask whether accounts appeared. It then builds the model through the primary constructor, or
 * through a defaults constructor found by reflection and cached for later reads. Writing always
 * emits the accounts key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BindAccountModelJsonAdapter(moshi: Moshi) : JsonAdapter<BindAccountModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("accounts")

    private val listOfAccountListModelAdapter: JsonAdapter<List<AccountListModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AccountListModel::class.java
            ), emptySet(), "accounts"
        )

    @Volatile
    private var constructorRef: Constructor<BindAccountModel>? = null

    override fun fromJson(reader: JsonReader): BindAccountModel {
        // A cleared bit marks a property that was read from the JSON
        var localFlag = -1
        var accountsValue: List<AccountListModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped along with their values.
                    reader.skipValue()
                }
                0 -> {
                    // A repeated accounts key overwrites the earlier list; an explicit JSON null
                    // throws rather than falling back to the default.
                    accountsValue = listOfAccountListModelAdapter.fromJson(reader)
                    if (accountsValue == null) {
                        throw MoshiUtil.unexpectedNull(
                            "accounts",
                            "accounts",
                            reader
                        )
                    }
                    localFlag = localFlag and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning accounts was read and no default is needed.
        if (localFlag == -2) {
            return BindAccountModel(
                accountsValue as List<AccountListModel>
            )
        } else {
            val localConstructor: Constructor<BindAccountModel> = this.constructorRef
                ?: BindAccountModel::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // With accounts absent the mask stays -1; the set bit 0 makes the synthetic
            // constructor replace the null value with the default empty list, and the trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                accountsValue,
                localFlag,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BindAccountModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("accounts")
        listOfAccountListModelAdapter.toJson(writer, value_.accounts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BindAccountModel)"
}
