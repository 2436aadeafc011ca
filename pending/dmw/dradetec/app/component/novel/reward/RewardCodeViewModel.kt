/*
 * Holds two streams. The reward fragment observes resultSubject for page states, and the init
 * block consumes the code strings in actionSubject for as long as the view model's scope lasts.
 */
package dmw.dradetec.app.component.novel.reward

import com.comic.core.data.repository.RewardRepository
import com.comic.core.presentation.state.PageState
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.AutoDispose

import reader.app.main.ui.novel.reward.LoadingStateConsumer
import reader.app.main.ui.novel.reward.RewardCodeCompletableMapper

import t.a.m0.b

class RewardCodeViewModel(val repo: RewardRepository)
    : BaseViewModel() {

    val resultSubject: b<PageState> = b()
    val actionSubject: b<String> = b()

    companion object {
        const val INITIAL_STATUS = 0
    }

    init {
        // Each submitted code: report loading, then redeem it through the repository
        actionSubject.doOnNext(LoadingStateConsumer(this))
                .flatMapCompletable(RewardCodeCompletableMapper(this))
                .`as`(AutoDispose.autoDisposable<Any>(this))
                .subscribe()
    }

}
