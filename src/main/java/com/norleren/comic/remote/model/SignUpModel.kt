package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 注册数据 */
@JsonClass(generateAdapter = true)
class SignUpModel(
        // 手机号
        @Json(name = "mobile")
        val phone: String = "",
        // 密码
        @Json(name = "password")
        val passWord: String = "",
        // 验证码
        @Json(name = "smscode")
        val code: String = "",
        @Json(name = "nickname")
        val nickName: String = ""
)
