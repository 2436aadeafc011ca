/*
 * Plain serializable class, so two instances are equal only by identity.
 */
package com.elritix.domain.model

import java.io.Serializable

class WechatShareDetail(
    val title: String,
    val description: String,
    val thumbData: ByteArray,
    val url: String
) : Serializable
