/*
 * When a chapter item is ready, its provider loads with the fragment's view model and false; a
 * null provider is skipped.
 */
package app.framework.common.ui.reader_group

import app.reader.page.ContentItem

/**
 * 章节准备好，调用章节实体的加载方法，开始章节内容的加载及显示
 */
internal class WelvaNoFragmentEnsureSubscribeChapterReady1(
    private val welvaNoFragment: WelvaNoFragment,
) : Function1<ContentItem, Unit> {
    override fun invoke(item: ContentItem) {
        val provider = item.chapterProvider
        provider?.load(welvaNoFragment.viewModel, false)
    }
}
