/*
 * Gives three names to the one type WelvaNoConfig, so a value held under any of them fits the
 * others without conversion.
 */
package com.welvano.app.view

import app.framework.common.ui.reader_group.WelvaNoConfig

// The listeners the reader view keeps are all the reader fragment's dispatch listener
// (WelvaNoConfig, one object per kind); the view casts them back to it to reach the fragment.
typealias BookItemClickListener = WelvaNoConfig
typealias BannerItem = WelvaNoConfig
typealias ReaderEventListener = WelvaNoConfig
