package app.model

/**
 *  连读功能,阅读器预加载接口 chapter1 - chapter4 四个章节
 */
data class ChapterPre(val chapter1:ChapterPreItem, val chapter2:ChapterPreItem, val chapter3:ChapterPreItem, val chapter4:ChapterPreItem)
