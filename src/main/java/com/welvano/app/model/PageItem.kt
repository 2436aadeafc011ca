/*
 * Carries one reader page: fixed layout data from the constructor (chapter, index, text, title
 * lines, progress) plus mutable load and lock flags and free-form tag, extras and cache slots.
 * Equality and copy use only the constructor values.
 */
package com.welvano.app.model

import typesetting.TextPage as Page
import typesetting.TextLine as TitleLine

data class PageItem(
    val pageStyle: PageStyle,
    val chapterId: Int,
    val page: Page,
    val pageIndex: Int,
    val pageSize: Int,
    val hearTitle: String,
    val pageContent: String,
    val pageTitleLines: MutableList<TitleLine>,
    val pageChapterProgress: String,
) {
    var isLoaded: Boolean = false
    var isLocked: Boolean = false
    var tag: Any? = null
    var extras: MutableList<Any> = mutableListOf()


    /**
     * 缓存信息
     */
    var cache = mutableMapOf<Int, Int>()

    enum class PageStyle {
        COVER,//封面页
        CONTENT,//内容页
        LOADING,//加载页
        UNLOCK,
        PAYMENT,
        LOGIN,
        ERROR,
    }

}
