/*
 * Loads a paged list of `SearchBook` results for a genre screen and publishes each outcome,
 * success or error, to `bookListSubject`. `loadList` chooses the source from `mClassId`: three
 * marker values route a `SearchModel` with a category, subcategory or status filter through
 * `searchBooks`, and any other value calls the repository's `getGenreList` with `mClassType` and
 * `mClassId`. Because `bookListSubject` is a BehaviorSubject, a subscriber that arrives later
 * still receives the latest result.
 */
package dmw.mangacat.app.component.novel.genrelist

import com.norleren.comic.remote.model.SearchModel
import com.qingmei2.rhine.base.viewmodel.BaseViewModel

import com.zalratec.comic.domain.model.Pagination
import com.zalratec.comic.domain.model.SearchBook
import com.zalratec.comic.domain.repository.NavigationRepository
import com.zalratec.comic.common.resource.Resource
import com.zalratec.comic.common.resource.ResourceState

import com.uber.autodispose.AutoDispose

import io.reactivex.subjects.BehaviorSubject

class GenreListViewModel(private val mNavigationRepository: NavigationRepository) : BaseViewModel() {

    companion object {
        const val INITIAL_VALUE = 0;
    }

    /**
     * `section`, `mClassId` and `mClassType` are read when `loadList` runs, so they must be set
     * before the first call.
     */
    var section = INITIAL_VALUE
    var mClassId = ""
    var mClassType = ""
    val bookListSubject = BehaviorSubject.create<Resource<Pagination<SearchBook>>>()

    fun loadList(offset: Int) {

        val postModel = SearchModel().apply {
            this.section = this@GenreListViewModel.section
            this.offset = offset
        }

        println("requestList:" + this.mClassId)

        // Category, subcategory and finished filters go through the search endpoint
        when (this.mClassId) {

            "CLASS_ID" -> {
                postModel.categoryId = mClassType
                searchBooks(postModel)
                return
            }

            "DONE" -> {
                postModel.status = 2
                searchBooks(postModel)
                return
            }

            "SUBCLASS_ID" -> {
                postModel.subcategoryId = mClassType
                searchBooks(postModel)
                return
            }

        }

        // `section` is not passed on this path; only the type, id and offset reach `getGenreList`.
        mNavigationRepository
            .getGenreList(mClassType, mClassId, offset)
            .map { Resource(it) }
            .onErrorReturn {
                // Failures become an ERROR resource with no data, so the subject receives an item
                // instead of the stream ending. The subscription is tied to this view model
                // through AutoDispose.
                Resource(ResourceState.ERROR, null, "\u83b7\u53d6\u5206\u7c7b\u4e66\u7c4d\u5931\u8d25")
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ bookListSubject.onNext(it) }, Throwable::printStackTrace)
    }


    fun searchBooks(searchModel: SearchModel) {
        mNavigationRepository
            .searchCompletingBook(searchModel)
            .map { Resource(it) }
            .onErrorReturn {
                Resource(ResourceState.ERROR, null, "\u83b7\u53d6\u4e66\u7c4d\u5931\u8d25")
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ bookListSubject.onNext(it) }, Throwable::printStackTrace)
    }
}
