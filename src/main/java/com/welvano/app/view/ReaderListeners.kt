/*
 * Declares the callbacks the reader view reports to: page shown, chapter changed and preload
 * requested. It also declares an empty marker interface for end-page actions; every interface but
 * the marker has a single method.
 */
package com.welvano.app.view

import com.welvano.app.model.PageItem.PageStyle

/** Told when the reader shows another page: its index, the chapter's page count, the chapter id and the page style. */
interface OnPageChangeListener {
    fun onPageChanged(ending: Int, count: Int, startPage: Int, style: PageStyle)
}

/** Told when the reader's current chapter changes. */
interface OnChapterChangeListener {
    fun onChapterChanged(index: Int)
}

/** Asked to load the chapters next to the current one: -1 the previous, 1 the next, 0 both. */
interface OnPreloadListener {
    fun onPreloadChapters(direction: Int)
}

/** Set on the reader view for the gift and comment actions of a chapter's end page. */
interface ChapterEndListener
