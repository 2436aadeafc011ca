/*
 * Subscribes VipStateHandler to user info updates delivered on the main thread and returns the
 * Disposable, which the caller must dispose to stop updates.
 */
package app.framework.common.ui.reader_group

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

internal class SubscribeUserInfoAction(private val fragment: WelvaNoFragment) : () -> Disposable {
    override fun invoke(): Disposable {
        return fragment.mUserInfoViewModel.userInfoSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(VipStateHandler(fragment))
            .subscribe()
    }
}
