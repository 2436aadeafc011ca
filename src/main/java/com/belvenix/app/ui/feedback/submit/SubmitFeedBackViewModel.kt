package com.belvenix.app.ui.feedback.submit

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.UserRepository
import io.reactivex.disposables.CompositeDisposable
import android.os.Build
import app.model.Message
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

class SubmitFeedBackViewModel(
    val repository: UserRepository,
) : ViewModel() {

    // Subject继承Observable，implements Observer，所以既是观察者，又是被观察者
    val subject = JsonWriteHelper.createSubject<Message>("create(...)")
    val disposables = CompositeDisposable()

    /**
     * Subscriptions that SubmitFeedBackTask added to disposables are released here.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Sends the feedback [content] with the picked image files (read on the io scheduler; files
     * that cannot be read are left out). [reUid] is the thread it answers (0 for a new one) and
     * [reType] the feedback type; the user's id and token go with every request's headers, and the
     * API of this version takes no section fields ([section], [subSection], [subType]). The
     * server's answer, or the failure as its code and description, goes to subject.
     */
    fun postFeed(
        uid: Int,
        token: String,
        reUid: Int,
        reType: Int,
        section: String,
        subSection: String,
        subType: String,
        content: String,
        imagesList: List<File>
    ) {
        disposables.add(
            Single.fromCallable { ArrayList(imagesList.filter { it.canRead() }.map { it.readBytes() }) }
                .subscribeOn(Schedulers.io())
                .flatMap { images -> repository.postFeed(content, reUid, reType, Build.VERSION.RELEASE, images).map { it as Message } }
                .subscribe(
                    { subject.onNext(it) },
                    { subject.onNext(ExclusiveSpanSize(2).apply(it) as Message) }
                )
        )
    }
}
