/*
 * Sends a chapter issue report through the repository. The lambda passed alongside the request
 * emits the pair `(suggestion, errorOffset)` on `resultSubject`. Each subscription is kept in
 * `disposables` and disposed in `onCleared`.
 */
package com.belvenix.app.ui.reader

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.DataComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class IssueViewModel(
        private val repo: DataComponent,
    ) : ViewModel() {

    /**
     * 请求结果返回
     */
    val resultSubject: PublishSubject<Any> = JsonWriteHelper.createSubject("create(...)")
    /**
     * Holds every report subscription so that `onCleared` can cancel requests still running.
     */
    private val disposables = CompositeDisposable()

    fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        content: String,
        suggestion: Int,
        errorOffset: Int,
        chapterText: String
    ) {
        // The repository takes `suggestion` before `content`, which is the reverse of this
        // method's own parameter order.
        val disposable = io.reactivex.internal.operators.single.d_2(
            repo.reportChapterIssues(bookId, chapterId, suggestion, content, chapterText),
            { resultSubject.onNext(suggestion to errorOffset) },
            1
        ).subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        // After this call, RxJava disposes anything later added to the same `CompositeDisposable`
        // at once.
        disposables.dispose()
    }
}
