package app.framework.common.ui.reader_group

// The reader fragment's listeners (menu, page, chapter, preload, settings, reader view callbacks)
// are one class that dispatches on its kind: WelvaNoConfig.
typealias ReaderListeners = WelvaNoConfig
typealias WelvaNoListener = WelvaNoConfig
typealias ReaderSettingCallback = WelvaNoConfig
typealias ReaderBroadcastReceiver = WelvaNoReceiver
typealias ReaderRunnable = ReaderViewVisibilityTask
typealias WelvaNoSettingListener = WelvaNoConfig
typealias PanelAction = ReaderViewVisibilityTask
typealias ReadyDelegate = ReaderPropertyDelegate
typealias ReaderTouchListener = AutoHideTouchListener
typealias CatalogItemClickListener = ChapterItemClickListener
typealias ReadTimeTask = ReaderTimerTask
typealias ReadingReportObserver = DownloadWorkObserver
typealias TooltipShowListener = TooltipClickBinder
typealias ReaderInsetsListener = BottomInsetsListener
typealias WorkRequests = JsonWriteHelper
