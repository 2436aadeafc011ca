/*
 * Holds a user repository and a book repository as public properties on top of BaseViewModel. Its
 * init block only builds local values that go out of scope when it finishes, so the two
 * repositories are the only properties this class declares.
 */
package com.zalratec.viewmode

import androidx.collection.LruCache
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import app.common.core.data.model.VIPInfo
import app.common.core.data.repository.BookRepository
import app.common.core.data.repository.UserRepository
import t.a.m0.a
import t.a.m0.b

class BookReaderViewModel(
    val mUserRepository: UserRepository,
    val mBookRepository: BookRepository
) :
    BaseViewModel() {

    init {
        // These subjects and caches are created here but not kept by the view model.
        val bookAndExtSubject = a.create<BookAndExt>()
        val bookChapterListSubject = a.create<List<NovelChapter>>()
        val chapterResourceSubject = b.create<ComponentResource<Boolean>>()
        val onchangeCache = b.create<Boolean>()
        val firstSubscribeSubject = b.create<Boolean>()
        val lifeCycleSubject = a.create<Boolean>()
        val checkSubscribeStateStream = b.create<Unit>()
        // LinkedHashSet keeps Long ids in insertion order and ignores duplicates.
        val mHasChapterIdHashSet = LinkedHashSet<Long>()
        // Holds at most five ReadLog entries keyed by Long; adding a sixth evicts the least
        // recently used one.
        val readLogCache = LruCache<Long, ReadLog?>(5)
        val readLogSubject = a.create<ReadLog>()
        val preRenderStream = b.create<ContentItem>()
        val subscribeState: b<SubscribeState> =
            b.create<SubscribeState>()
        val pageStateSubject = a.create<PageState>()
        val discountInfoSubject = a.create<DiscountInfo>()
        val vipInfoObservable: a<VIPInfo> = a.create<VIPInfo>()
        val vipCheckObservable: a<VIPCheckInfo> = a.create<VIPCheckInfo>()
    }
}
