package com.belvenix.app.ui.feedback.submit

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.UserRepository
import io.reactivex.disposables.a_2

class SubmitFeedBackViewModel(
    val repository: UserRepository,
) : ViewModel() {

    // Subject继承Observable，implements Observer，所以既是观察者，又是被观察者
    val subject = JsonWriteHelper.createSubject("create(...)")
    val disposables = a_2()

    /**
     * Subscriptions that SubmitFeedBackTask added to disposables are released here.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
