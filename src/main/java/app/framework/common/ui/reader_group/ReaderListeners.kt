/*
 * Gives the reader's helper classes the extra names under which other code refers to them. Each
 * alias is the same type as its target, so a type check or cast against one name matches all the
 * names that share that target.
 */
package app.framework.common.ui.reader_group

// The reader fragment's listeners (menu, page, chapter, preload, settings, reader view callbacks)
// are one class that dispatches on its kind: WelvaNoConfig.
typealias ReaderListeners = WelvaNoConfig
/**
 * Several names, WelvaNoListener, ReaderSettingCallback and WelvaNoSettingListener, are all
 * WelvaNoConfig. A change there therefore affects every one of these roles.
 */
typealias WelvaNoListener = WelvaNoConfig
typealias ReaderSettingCallback = WelvaNoConfig
typealias ReaderBroadcastReceiver = WelvaNoReceiver
typealias ReaderRunnable = ReaderViewVisibilityTask
typealias WelvaNoSettingListener = WelvaNoConfig
typealias PanelAction = ReaderViewVisibilityTask
/**
 * ReadyDelegate is ReaderPropertyDelegate under another name.
 */
typealias ReadyDelegate = ReaderPropertyDelegate
typealias ReaderTouchListener = AutoHideTouchListener
typealias CatalogItemClickListener = ChapterItemClickListener
typealias ReadTimeTask = ReaderTimerTask
typealias ReadingReportObserver = DownloadWorkObserver
typealias TooltipShowListener = TooltipClickBinder
typealias ReaderInsetsListener = BottomInsetsListener
typealias WorkRequests = JsonWriteHelper

// The reader's page items by the names the fragment and its receivers test the current chapter
// with: a chapter to buy shows the payment page (its auto-unlock box), a chapter unlocked by
// batches shows the unlock page (its batch list).
typealias LockedChapterItem = PaymentPageItem
/**
 * LockedChapterItem and BookEndRelation are one type. An is-check on either one matches every
 * payment page item.
 */
typealias BookEndRelation = PaymentPageItem
/**
 * VipLockedChapterItem and VipChapter are both UnlockChapterPage.
 */
typealias VipLockedChapterItem = UnlockChapterPage
typealias VipChapter = UnlockChapterPage
