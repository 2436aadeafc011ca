/*
 * Handles a Boolean for the fragment's subscribe state. It shows the value at once. When the value
 * is false and subscribeEnabled is on, it resets the view model's book extension, shows the
 * subscribed state instead, and logs two analytics events keyed by the book id.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.SensorsAnalytics

/**
 * ブックの追加情報（お気に入り状態）の変更時の処理
 *
 * 購読状態をUIに反映し、未購読かつ subscribeEnabled が有効な場合は購読してイベントを送信
 */
internal class BookExtensionHandler(
    private val fragment: WelvaNoFragment
) : (Boolean) -> Unit {

    override fun invoke(enable: Boolean) {
        // The value is shown immediately, and each branch below then sets the final state that is
        // shown.
        fragment.setSubscribeState(enable)
        // (1) 未購読かつ subscribeEnabled が有効な場合
        if (!enable && fragment.subscribeEnabled.value) {
            // (2) ブック追加情報をリセット
            fragment.viewModel.resetBookExtension()
            // (3) UI更新
            fragment.setSubscribeState(true)
            // (4) Wishlistイベント記録
            SensorsAnalytics.logFbAddToWishlist(fragment.bookId().toString())
            // (5) 本棚追加イベント記録
            SensorsAnalytics.trackAddToLibrary(
                fragment.bookId().toString(),
                fragment.viewModel.currentBook()?.status?.toString() ?: "0",
                "6",
                false
            )
        } else {
            // (3) UI更新
            fragment.setSubscribeState(enable)
        }
    }
}
