package com.norleren.comic.remote.model

import com.c.b.f

/**
 * 漫画新订阅信息
 */
class SubscribeInfoModel(
  @f(a = "title") val title: String = "",
  @f(a = "summary") val summary: String = "",
  @f(a = "price") val  price: Int = 0,
  @f(a = "whole_subscribe") val Whole: Int = 0
)
