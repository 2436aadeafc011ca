/*
 * Applies a loaded book and its extension to the reader screen in one pass. This covers lock hints
 * and auto-unlock, the title, paragraph-comment backgrounds when the stored preference allows
 * them, tap and volume-key turning, the reader language, the start page and the cover. It then
 * resets the reading timers and logs a read-start event. All writes go straight to the fragment's
 * binding and reader options.
 */
package app.framework.common.ui.reader_group

import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.framework.common.ui.reader_group.drawable.CommentBackgroundDrawable
import com.bumptech.glide.Glide
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.belvenix.injection.Injection
import group.deny.reader.config.OptionConfig
import java.util.Locale
import app.model.BookAndExtension

/**
 * 書籍情報の読み込み完了時の処理
 * - ロックUIの表示/非表示
 * - オート解錠設定の反映
 * - コメント機能の初期化/復元
 * - タブタップ/音量キーめくり
 * - 言語設定の自動判定
 * - 開始ページの決定とカバー画像表示
 * - 分析イベント（読書開始）の記録
 */
internal class BookLoadedHandler(
    private val fragment: WelvaNoFragment
) : (BookAndExtension) -> Unit {

    override fun invoke(bookAndExtension: BookAndExtension) {
        val book = bookAndExtension.book
        val extension = bookAndExtension.extension

        // 1. ロックUI表示
        val sectionId = book.sectionId
        // A sectionId of 1 or 2 hides the unlock panel and hint, and further down turns on tap and
        // volume-key turning. Any other id, say 3, shows both views and turns both modes off.
        val showLock = sectionId == 1 || sectionId == 2
        fragment.binding.readerSettingView.run {
            unlockPanel.isVisible = !showLock
            unlockHint.isVisible = !showLock
        }

        // 2. オート解錠設定
        fragment.binding.readerSettingView.isAutoUnlock = extension.autoSubscribe

        // 3. コメント復元
        val commentEnable = fragment.readerSettingViewModel.value.systemRepository.store.prefs
            .getBoolean("show_paragraph_comments", true)
        fragment.binding.readerSettingView.isShowParagraphComments = commentEnable
        fragment.binding.toolbar.title = book.name
        fragment.binding.readerBookName.text = book.name
        if (fragment.readerSettingViewModel.value.systemRepository.store.prefs
                .getBoolean("show_paragraph_comments", true)
        ) {
            val commentBgNormal =
                CommentBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.ic_reader_comment_bg,
                        null
                    ),
                    Color.WHITE
                )
            val commentBgNight =
                CommentBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.ic_reader_comment_bg_night,
                        null
                    ),
                    Color.parseColor("#FF888888")
                )
            // Both the day and night backgrounds go to the page view, and commentBg starts as the
            // one that matches the layout's current night-mode paint setting.
            fragment.binding.readerPageView.apply {
                this.commentBgNormal = commentBgNormal
                this.commentBgNight = commentBgNight
                this.commentBg = if (mLayout.config.paints.isNightMode()) commentBgNight else commentBgNormal
            }
            fragment.binding.readerPageView.isCommentBackgroundEnabled = true
        }

        // 4. タブ/音量キーめくり設定
        if (sectionId == 1 || sectionId ==2) {
            fragment.readerSettings().options.isTapToTurn = true
            fragment.readerSettings().options.isVolumeKeysTurn = true
        } else {
            fragment.readerSettings().options.isTapToTurn = false
            fragment.readerSettings().options.isVolumeKeysTurn = false
        }
        // 5. 言語自動判定
        val locale = Injection.locale
        // A when on locale compares with equals, so only an exact zh_CN locale gets zh_CN.
        // Traditional Chinese and every other locale, including plain zh, get zh_TW.
        when (locale) {
            Locale.SIMPLIFIED_CHINESE -> {
                fragment.readerSettings().options.setLanguage(OptionConfig.LANG.zh_CN)
            }

            Locale.TRADITIONAL_CHINESE -> {
                fragment.readerSettings().options.setLanguage(OptionConfig.LANG.zh_TW)
            }

            else -> {
                fragment.readerSettings().options.setLanguage(OptionConfig.LANG.zh_TW)
            }
        }

        // 6. 開始ページ指定
        fragment.startPage = if (fragment.pageCount.value <= 0) {
            // A pageCount of 0 or less means no page is known, so the extension's chapterId is
            // used; a pageCount of 5 would give startPage 5.
            extension.chapterId
        } else {
            fragment.pageCount.value
        }

        // 7. カバー画像表示
        val coverRequest = Glide.with(fragment).load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .K(h3.c_2.b())
        // The request shows place_holder_cover while loading and default_cover on error, and it is
        // bound to the index cover image here.
        coverRequest.into(fragment.binding.indexBookImage)

        // 8. 滞在時間記録
        fragment.startTime = 0
        // startTime is zeroed and readStartTime is set to now, so reading time counts from this
        // load. The event carries the book id, source page, channel and VIP flag.
        fragment.readStartTime = System.currentTimeMillis()
        SensorsAnalytics.trackReadStart(
            fragment.bookId().toString(),
            fragment.sourcePage, fragment.sourceChannel.value,
            fragment.viewModel.isVipBook
        )
    }
}
