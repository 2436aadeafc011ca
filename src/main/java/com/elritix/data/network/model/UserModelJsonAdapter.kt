/*
 * Converts between JSON objects and UserModel instances with Moshi, mapping the snake_case keys in
 * options onto the model's nineteen constructor parameters. fromJson reads keys in any order
 * through one shared adapter per value type. It records each key it sees by clearing a bit in an
 * Int mask. When every key appeared it calls the constructor directly; otherwise it uses the
 * reflective Kotlin defaults constructor, kept in constructorRef after the first lookup, so absent
 * parameters take their declared defaults. For a non-null value, toJson writes all nineteen keys
 * in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserModel>() {
    /**
     * Position in this list is the contract with fromJson: selectName returns a key's index, so
     * index 0 is user_id and index 18 is user_length. Each when branch and mask bit matches that
     * index, so reordering this list without reordering the branches would put values into the
     * wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "user_id",
            "user_nick",
            "user_avatar",
            "user_mobile",
            "user_email",
            "user_email_verify",
            "user_reg_time",
            "user_vip_level",
            "user_vip_time",
            "user_vip_expiry",
            "user_coin",
            "user_premium",
            "dedicated_premium",
            "sign_in",
            "vip_state",
            "follow_author_number",
            "first_login",
            "user_identity",
            "user_length"
        )

    /**
     * Shared by every Int property (user_id, user_email_verify, user_vip_level and the rest), both
     * when reading and when writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "nick"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "regTime"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "checkIn"
    )

    @Volatile
    private var constructorRef: Constructor<UserModel>? = null

    /**
     * Capacity 31 is exactly the length of GeneratedJsonAdapter(UserModel): 21 characters of
     * prefix, 9 of the name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UserModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserModel {
        // Starts with all 32 bits set, and each key read clears its own bit: user_id clears bit 0
        // with 0xfffffffe, and user_length clears bit 18 with 0xfffbffff. After all 19 keys the
        // low 19 bits are zero, giving 0xfff80000. If only user_id and user_nick arrive, the mask
        // ends as 0xfffffffc and bits 2 to 18 stay set.
        var mask = -1
        // These starting values only fill argument slots. In the reflective path, the defaults
        // constructor ignores any slot whose mask bit is still set and uses that parameter's
        // declared default instead.
        var userId: Int? = 0
        var nick: String? = null
        var avatar: String? = null
        var mobile: String? = null
        var email: String? = null
        var emailVerify: Int? = 0
        var regTime: Long? = 0L
        var vipLevel: Int? = 0
        var vipTime: Long? = 0L
        var vipExpiry: Long? = 0L
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        var checkIn: Boolean? = false
        var vipState: Boolean? = false
        var followAuthorNumber: Int? = 0
        var firstLogin: Boolean? = false
        var userIdentity: Int? = 0
        var shortStoryUserFlag: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws through MoshiUtil.unexpectedNull,
                    // which names both the property and the key. A repeated key overwrites the
                    // earlier value and leaves its bit cleared.
                    userId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "user_id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    nick = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("nick", "user_nick", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("avatar", "user_avatar", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    mobile = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("mobile", "user_mobile", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    email = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("email", "user_email", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    emailVerify = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("emailVerify", "user_email_verify", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    regTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("regTime", "user_reg_time", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    vipLevel = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("vipLevel", "user_vip_level", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    vipTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("vipTime", "user_vip_time", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    vipExpiry = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("vipExpiry", "user_vip_expiry", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    coin = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("coin", "user_coin", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    premium = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("premium", "user_premium", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    // The sign_in key fills the local checkIn, which is later passed as the signIn
                    // parameter.
                    checkIn = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("checkIn", "sign_in", reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    vipState = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("vipState", "vip_state", reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    followAuthorNumber = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("followAuthorNumber", "follow_author_number", reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    firstLogin = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("firstLogin", "first_login", reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    userIdentity = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("userIdentity", "user_identity", reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    // The user_length key fills shortStoryUserFlag, which is later passed as the
                    // length parameter.
                    shortStoryUserFlag = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("shortStoryUserFlag", "user_length", reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                -1 -> {
                    // An unknown key is consumed together with its value, so the reader is left on
                    // the next name and the mask is untouched.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 19 fields were present: call the constructor directly
        return if (mask == 0xfff80000.toInt()) {
            // The casts below cannot fail, because reaching this branch means every local was
            // assigned a non-null result from its adapter.
            UserModel(
                userId = userId as Int,
                nick = nick as String,
                avatar = avatar as String,
                mobile = mobile as String,
                email = email as String,
                emailVerify = emailVerify as Int,
                regTime = regTime as Long,
                vipLevel = vipLevel as Int,
                vipTime = vipTime as Long,
                vipExpiry = vipExpiry as Long,
                coin = coin as Int,
                premium = premium as Int,
                dedicatedPremium = dedicatedPremium as Int,
                signIn = checkIn as Boolean,
                vipState = vipState as Boolean,
                followAuthorNumber = followAuthorNumber as Int,
                firstLogin = firstLogin as Boolean,
                identity = userIdentity as Int,
                length = shortStoryUserFlag as Int
            )
        } else {
            // This is the signature of the Kotlin defaults constructor: the 19 parameter types in
            // declaration order, then one Int bitmask and a DefaultConstructorMarker slot. It is
            // looked up only when the first incomplete object is read, and reused after that.
            val localConstructor: Constructor<UserModel> = this.constructorRef ?: UserModel::class.java.getDeclaredConstructor(
                kotlin.Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, kotlin.Int::class.javaPrimitiveType, kotlin.Long::class.javaPrimitiveType,
                kotlin.Int::class.javaPrimitiveType, kotlin.Long::class.javaPrimitiveType, kotlin.Long::class.javaPrimitiveType,
                kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
                kotlin.Boolean::class.javaPrimitiveType, kotlin.Boolean::class.javaPrimitiveType,
                kotlin.Int::class.javaPrimitiveType, kotlin.Boolean::class.javaPrimitiveType,
                kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask is passed unchanged, and its set bits tell the constructor which parameters
            // to replace with defaults. The trailing null fills the marker slot. Any exception
            // thrown inside the constructor arrives wrapped by reflection.
            localConstructor.newInstance(
                userId,
                nick,
                avatar,
                mobile,
                email,
                emailVerify,
                regTime,
                vipLevel,
                vipTime,
                vipExpiry,
                coin,
                premium,
                dedicatedPremium,
                checkIn,
                vipState,
                followAuthorNumber,
                firstLogin,
                userIdentity,
                shortStoryUserFlag,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        nullableValue: UserModel?
    ) {
        // Writing a null UserModel is refused. Callers that need to write null must wrap the
        // adapter with nullSafe(), which writes JSON null before this method is reached.
        val value = nullableValue ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written with the same spelling as options. Output from this method, read back
        // through fromJson, therefore clears every bit and takes the direct constructor path.
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.nick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("user_mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("user_email")
        stringAdapter.toJson(writer, value.email)
        writer.name("user_email_verify")
        intAdapter.toJson(writer, value.emailVerify)
        writer.name("user_reg_time")
        longAdapter.toJson(writer, value.regTime)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.vipLevel)
        writer.name("user_vip_time")
        longAdapter.toJson(writer, value.vipTime)
        writer.name("user_vip_expiry")
        longAdapter.toJson(writer, value.vipExpiry)
        writer.name("user_coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("user_premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        // signIn is written under sign_in, the same key fromJson reads into checkIn.
        writer.name("sign_in")
        booleanAdapter.toJson(writer, value.signIn)
        writer.name("vip_state")
        booleanAdapter.toJson(writer, value.vipState)
        writer.name("follow_author_number")
        intAdapter.toJson(writer, value.followAuthorNumber)
        writer.name("first_login")
        booleanAdapter.toJson(writer, value.firstLogin)
        writer.name("user_identity")
        intAdapter.toJson(writer, value.identity)
        writer.name("user_length")
        intAdapter.toJson(writer, value.length)
        writer.endObject()
    }
}
