/*
 * Backs a book detail page: it loads one book and the data around it and hands each result to
 * observers through RxJava subjects. setBookId runs from init, loadBook and loadAll. It cancels
 * every running request through the shared CompositeDisposable, then starts the book load,
 * favorite state, comment preview, throttled comment voting, user, reward ranking and extension
 * requests again. Methods called on demand add their subscriptions to the same disposables, so the
 * next setBookId or onCleared cancels them. Many results travel as Resource values that pair a
 * status with data, which is null on error.
 */
package com.belvenix.app.ui.bookdetail

import app.framework.common.ui.reader_group.JsonWriteHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.g_2
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository as BookShelfRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.bookset.BookSetDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.search.SearchDataRepository
import group.deny.belvenix.injection.Injection as RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.Triple
import com.elritix.data.bookset.BookSetDataRepository as BookSetRepository
import lc.BookRecommend
import app.model.NewBook as BookExtension
import pc.BookInfo
import app.model.BookShelf
import pc.MessageResult
import pc.PaginationResult
import pc.ReportBookInfo
import pc.RewardTopThree
import pc.ShareInfo
import app.model.User as UserInfo
import com.elritix.data.comment.CommentDataRepository as CommentRepository
import state.TypedState as Resource
import state.TypedStates as ResourceState
import nc.EndComment
import nc.isVoted
import comment.Comment as ListedComment
import com.elritix.data.BookDataRepository as BookRepository
import sc.ProfileRepository
import com.elritix.data.UserDataRepository as UserRepository

class BookDetailViewModel(
   bookId: Int,
   bookRepository: BookDataRepository,
   userRepository: UserDataRepository,
   bookSetRepository: BookSetDataRepository,
   commentRepository: CommentDataRepository,
   searchRepository: SearchDataRepository,
   profileRepository: ProfileDataRepository
): ViewModel() {

   /**
    * Holds the latest reward ranking subscription, so the next requestRewardTopThree can cancel it
    * before starting another.
    */
   var rewardTopThreeObserver: ConsumerSingleObserver<*>? = null

   /**
    * Every request reads this; only setBookId changes it, so requests use the book set last.
    */
   var bookId = bookId

   val bookRepository: BookRepository = bookRepository
   val userRepository: UserRepository = userRepository
   val bookSetRepository: BookSetRepository = bookSetRepository
   val commentRepository: CommentRepository = commentRepository
   val profileRepository: ProfileRepository = profileRepository

   /**
    * Owns every subscription this model starts; clear disposes all of them, which setBookId and
    * onCleared rely on to stop work for the old book.
    */
   val disposables = CompositeDisposable()

   /**
    * Taken from the provider instead of the constructor, so the Factory does not pass it in.
    */
   val libraryRepository: BookShelfRepository = RepositoryProvider.provideBookShelfRepository()

   /**
    * BehaviorSubjects replay their latest value to each new observer, so a view subscribing after
    * a load still gets the result.
    */
   val bookSubject = BehaviorSubject.create<BookInfo>()
   val bookShelfItemSubject = BehaviorSubject.create<BookShelf>()
   val commentsSubject = BehaviorSubject.create<PaginationResult<EndComment>>()
   val recommendSubject = BehaviorSubject.create<BookRecommend>()
   val extensionSubject = BehaviorSubject.create<BookExtension>()
   val userSubject = BehaviorSubject.create<UserInfo>()
   /**
    * PublishSubjects deliver only to current observers; events sent before an observer subscribes
    * are lost to it.
    */
   val voteLikeSubject = PublishSubject.create<Resource<Boolean>>()
   val reportInfoSubject = PublishSubject.create<Resource<List<ReportBookInfo>>>()
   val bookInfoSubject = PublishSubject.create<Resource<Any>>()
   /**
    * Carries raw vote clicks; timedVoteSubject throttles them before voteComment runs.
    */
   val clickVoteCommentSubject = PublishSubject.create<Pair<Int, EndComment>>()
   val voteCommentSubject = PublishSubject.create<Resource<Pair<Int, EndComment>>>()

   val rewardTopThreeSubject = BehaviorSubject.create<RewardTopThree>()

   //段评删除评论 deleteCommentSubject ： 第一个参数表示被删除的段评的 position ，第二个参数表示该段评下被删除的评论的 id ， 第三个参数表示服务端删除接口的返回信息
   val deleteCommentSubject = PublishSubject.create<Resource<Triple<Int, Int, MessageResult>>>()

   /**
    * True when the library's favorite result for this book is non-empty, false after
    * removeFromLibrary succeeds.
    */
   val favoriteSubject = BehaviorSubject.create<Boolean>()
   val shareInfoSubject = PublishSubject.create<Resource<ShareInfo>>()

   // 添加到书架状态
   val addToLibrarySubject = PublishSubject.create<Boolean>()
   val statusSubject = PublishSubject.create<Boolean>()

   /** The subjects above under the names the book page fragment observes them by. */
   val loadingSubject get() = addToLibrarySubject
   val commentSubject get() = commentsSubject
   val stateSubject get() = bookInfoSubject
   val topFansSubject get() = voteCommentSubject
   val voteClickSubject get() = clickVoteCommentSubject
   val refreshSubject get() = shareInfoSubject
   val followSubject get() = rewardTopThreeSubject
   val rewardTopSubject get() = deleteCommentSubject
   val replySubject get() = reportInfoSubject
   val errorSubject get() = statusSubject
   val commentsLoadSubject get() = voteLikeSubject

   init {
      setBookId(bookId.toString())
   }


   override fun onCleared() {
      // Disposes every running request when the view model is destroyed.
      disposables.clear()
   }

   fun deleteComment(position: Int, cid: Int) {
      // onErrorReturn turns a failure into an ErrorStatus value, so doOnSuccess emits exactly one
      // Resource per call, success or error.
      commentRepository.deleteComment(cid)
         .map { Resource(ResourceState.SuccessStatus, Triple(position, cid, it)) }
         .onErrorReturn {
            val code = g_2.errorCode(it, "it", it)
            val desc = JsonWriteHelper.errorDescription("desc", it)
            Resource(ResourceState.ErrorStatus(code, desc), null)
         }
         .doOnSuccess { deleteCommentSubject.onNext(it) }
         .subscribe()
         .also { disposables.add(it) }
   }


   fun loadComments() {
      // A failed request is replaced by an empty page, so observers get an empty comment list
      // rather than no emission.
      commentRepository.getComments(bookId, 5, 1, 1)
         .onErrorReturn { PaginationResult(emptyList<EndComment>()) }
         .doOnSuccess { commentsSubject.onNext(it) }
         .subscribe()
         .also { disposables.add(it) }
   }


   fun setBookId(bookId: String?) {
      // Null becomes 0; a non-numeric string makes toInt throw NumberFormatException before
      // anything is cleared.
      this.bookId = bookId?.toInt() ?: 0
      // Cancels every earlier subscription, including the vote throttle and any share, report or
      // delete still running, before the new book's requests start.
      disposables.clear()
      bookInfoSubject.onNext(Resource(ResourceState.Loading, null))
      // Observers see Loading, then SuccessStatus with the book or ErrorStatus; on error the
      // recommendation step never runs and the empty error consumer below swallows the failure.
      libraryRepository.getBook(this.bookId, false)
         .doOnError {
            val code = g_2.errorCode(it, "it", it)
            val desc = JsonWriteHelper.errorDescription("desc", it)
            bookInfoSubject.onNext(Resource(ResourceState.ErrorStatus(code, desc), null))
         }
         .doOnSuccess {
            bookInfoSubject.onNext(Resource(ResourceState.SuccessStatus, it))
            bookSubject.onNext(it)
         }
         .toFlowable()
         // once the book is loaded, fetch its recommendations
         .flatMapSingle {
            // Runs at most once, since the book source emits a single item; a recommendation
            // failure is also swallowed and leaves recommendSubject unchanged.
            bookSetRepository.getRecommend(this.bookId)
               .doOnSuccess { recommendSubject.onNext(it) }
         }
         .subscribe({ }, { })
         .also { disposables.add(it) }

      // doOnNext pushes each new value, so favoriteSubject follows the library for as long as this
      // subscription lives.
      libraryRepository.getFavorite(this.bookId)
         .doOnNext { favoriteSubject.onNext(it.isNotEmpty()) }
         .subscribe()
         .also { disposables.add(it) }


      loadComments()
      // Must run after the clear above, which disposed the previous throttle subscription; without
      // it clicks would no longer lead to votes.
      timedVoteSubject()
      requestUserInfo()
      requestRewardTopThree()

      bookRepository.getBookExtension(this.bookId)
         .doOnSuccess { extensionSubject.onNext(it) }
         .subscribe({ }, { })
         .also { disposables.add(it) }
   }


   private fun timedVoteSubject() {
      // throttleFirst lets one click through and drops others for 400 ms: clicks at 0, 150, 380
      // and 450 ms vote at 0 and 450 only.
      g_2.requireNonNull(clickVoteCommentSubject, clickVoteCommentSubject)
         .throttleFirst(400L, TimeUnit.MILLISECONDS)
         .doOnNext { voteComment(it) }
         .subscribe()
         .also { disposables.add(it) }
   }

   private fun voteComment(pair: Pair<Int, EndComment>) {
      val comment = pair.second
      // Requests the opposite of the current state: a voted comment is sent false, an unvoted one
      // true.
      commentRepository.submitCommentLike(comment.id, !comment.isVoted())
         .doOnSuccess {
            comment.voting = false
            // Local state flips only after the server accepts: a voted comment with 10 likes
            // becomes voteState 0 with 9, an unvoted one with 10 becomes voteState 1 with 11.
            if (comment.isVoted()) {
               comment.voteState = 0
               comment.voteCount--
            } else {
               comment.voteState = 1
               comment.voteCount++
            }
            voteCommentSubject.onNext(Resource(ResourceState.SuccessStatus, pair))
         }
         .doOnError {
            comment.voting = false
            // The unchanged pair goes out first with SuccessStatus so observers receive the
            // cleared voting flag; a separate ErrorStatus with null data follows.
            voteCommentSubject.onNext(Resource(ResourceState.SuccessStatus, pair))
            val code = g_2.errorCode(it, "it", it)
            val desc = JsonWriteHelper.errorDescription("desc", it)
            voteCommentSubject.onNext(Resource(ResourceState.ErrorStatus(code, desc), null))
         }
         .subscribe({ }, { })
         .also { disposables.add(it) }
   }

   private fun requestUserInfo() {
      userRepository.getUser()
         .doOnNext { userSubject.onNext(it) }
         // nothing else to do with the user here
         .doOnNext { }
         .subscribe()
         .also { disposables.add(it) }
   }


   /** Loads the book again for [bookId] (after login or a purchase): everything setBookId starts. */
   fun loadBook(bookId: String?) {
      // Being setBookId, it also cancels any share, report, delete or library request still
      // running.
      setBookId(bookId)
   }

   /** Reloads the whole page (pull to refresh): book, favorite, comments, user, rewards, extension. */
   fun loadAll(bookId: String?) {
      setBookId(bookId)
   }

   /** Adds the book to the library: addToLibrarySubject tells whether it went in (false: it did not, e.g. the library is full). */
   fun addToLibrary() {
      // Emits true when adding completes and false on any error; nothing is emitted before the
      // result.
      libraryRepository.addBook(bookId)
         .subscribe({ addToLibrarySubject.onNext(true) }, { addToLibrarySubject.onNext(false) })
         .also { disposables.add(it) }
   }

   /** Takes the book out of the library (the library button while it is in); once gone, favoriteSubject says so. */
   fun removeFromLibrary() {
      // Errors are ignored, so favoriteSubject keeps its last value when removal fails.
      libraryRepository.removeBook(bookId)
         .subscribe({ favoriteSubject.onNext(false) }, { })
         .also { disposables.add(it) }
   }

   /** Fetches the comment preview again, e.g. after the user posted a comment. */
   fun observeComment() {
      loadComments()
   }

   /** Deletes a comment picked in the list; position is the row to remove when it succeeds. */
   fun deleteComment(position: Int, item: ListedComment) {
      // The item's commentId is the id sent to the server and echoed back in the Triple.
      deleteComment(position, item.commentId)
   }

   /** Asks for this book's share text (share type 1): Loading first, then the info or the error. */
   fun getShareInfo() {
      // Loading is sent synchronously before the request starts, so an observer can show progress
      // at once.
      shareInfoSubject.onNext(Resource(ResourceState.Loading, null))
      profileRepository.getShareInfo(bookId, 1)
         .subscribe({ shareInfoSubject.onNext(Resource(ResourceState.SuccessStatus, it)) }, {
            val code = g_2.errorCode(it, "it", it)
            val desc = JsonWriteHelper.errorDescription("desc", it)
            shareInfoSubject.onNext(Resource(ResourceState.ErrorStatus(code, desc), null))
         })
         .also { disposables.add(it) }
   }

   /** Asks for the ways to report this book (the infringement report's rows): the list or the error. */
   fun getReportInfo() {
      // Unlike getShareInfo, no Loading state is emitted; observers get only the list or the
      // error.
      bookRepository.getReportInfo(bookId)
         .subscribe({ reportInfoSubject.onNext(Resource(ResourceState.SuccessStatus, it)) }, {
            val code = g_2.errorCode(it, "it", it)
            val desc = JsonWriteHelper.errorDescription("desc", it)
            reportInfoSubject.onNext(Resource(ResourceState.ErrorStatus(code, desc), null))
         })
         .also { disposables.add(it) }
   }

   fun requestRewardTopThree() {
      // CompositeDisposable.remove also disposes what it removes, so an older ranking request
      // still running is cancelled and only the newest can emit.
      this.rewardTopThreeObserver?.let { disposables.remove(it) }
      val observer = this.bookRepository.getRewardTopThree(this.bookId)
         .doOnSuccess {
            rewardTopThreeSubject.onNext(it)
         }
         .subscribe({ }, { })
      this.rewardTopThreeObserver = observer as ConsumerSingleObserver<*>
      disposables.add(observer)
   }

   /**
    * The book set repository is built new around the provider's store on each create; the other
    * repositories come from the provider.
    */
   class Factory(private val bookId: Int) : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
         // isAssignableFrom holds for BookDetailViewModel and its supertypes; any other class
         // falls through to the exception.
         if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
         return BookDetailViewModel(
            bookId,
            RepositoryProvider.provideBookRepository(),
            RepositoryProvider.provideUserRepository(),
            BookSetDataRepository(
               RepositoryProvider.bookSetStore
               ),
            RepositoryProvider.provideCommentRepository(),
            RepositoryProvider.provideSearchRepository(),
            RepositoryProvider.provideProfileRepository()
         ) as T
      }
      throw IllegalArgumentException("Unknown ViewModel class")
   }

   }
}
