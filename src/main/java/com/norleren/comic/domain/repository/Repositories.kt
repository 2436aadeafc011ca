/*
 * Declares the comic data interfaces the screens call, returning RxJava types. Single is used for
 * one-shot loads, Observable for streams of user changes, and Completable for writes with no
 * value. Plain values serve synchronous reads such as getLoginState, isLoggedIn, getUser and
 * getBooks. Paged calls take an offset or a startId marking where the page begins.
 */
package com.norleren.comic.domain.repository

import com.norleren.comic.domain.model.*
import com.norleren.comic.presentation.common.Resource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

// The comic version's repositories as its screens call them (the comic data layer that
// implements them is not part of these sources; the program's Kodein binds none of them).

/** The signed-in user, balance, VIP state and logs. */
interface UserRepository {
    /** 0 when no one is signed in. */
    fun getLoginState(): Int
    fun isLoggedIn(): Boolean
    /**
     * Nullable and synchronous, so callers must handle a missing user without subscribing to
     * anything.
     */
    fun getUser(): User?
    fun getLoginUser(): Observable<User>
    /**
     * An Observable rather than a Single, so a subscriber can receive more than one User over
     * time.
     */
    fun observeUser(): Observable<User>
    /**
     * Takes a user id and answers with BalanceInfo, where refreshBalance takes no id.
     */
    fun getUserDetail(userId: Int): Single<BalanceInfo>
    fun refreshBalance(): Single<BalanceInfo>
    fun getUserInfo(): Single<VipInfo>
    fun listRewardLog(offset: Int): Single<List<RewardLog>>
    fun messageList(offset: Int): Single<List<Message>>
}

/** Books, the shelf and chapter indexes. */
interface BookRepository {
    fun getBookIndex(bookId: Int, refresh: Boolean): Single<List<Chapter>>
    fun getSubscribedChapterIds(bookId: Int): Single<List<Int>>
    fun getBookshelf(): Single<List<BookDetail>>
    /**
     * Accepts any Collection of ids, such as a Set or a List. Completion carries no value, only
     * success or error.
     */
    fun deleteBooks(bookIds: Collection<Int>): Completable
    fun getBookList(): Single<BookDetail>
    fun getBookAndExt(bookId: Int): Single<BookAndExt>
    /**
     * Returns its list directly, so it runs on the caller's thread, unlike the Single-based reads
     * here.
     */
    fun getBooks(): List<Book>
    fun getAutoSubscribeBooks(): Single<List<Book>>
}

/** A book's detail page. */
interface BookDetailRepository

/** The store's sections. */
interface BookStoreRepository {
    fun getStoreBanner(sectionId: Int): Single<List<Banner>>
    fun getStoreNavigation(sectionId: Int): Single<List<Navigation>>
    fun getStoreRecommend(sectionId: Int): Single<List<Recommend>>
    fun loadMore(sectionId: Int, offset: Int): Single<List<Book>>
    /**
     * Answers one Boutique per page rather than a list.
     */
    fun getBoutiqueList(sectionId: Int, offset: Int): Single<Boutique>
}

/** The store's navigation lists. */
interface NavigationRepository {
    fun getNavigationHot(sectionId: Int, offset: Int): Single<Pagination<NavigationBook>>
    fun getNavigationLatest(sectionId: Int, offset: Int): Single<Pagination<NavigationBook>>
    fun getRankingBooks(sectionId: Int): Single<Pagination<NavigationBook>>
    /** A genre's books from [offset] (the API's genre list by class type and class id). */
    fun getGenreList(classType: String, classId: String, offset: Int): Single<Pagination<SearchBook>>
    /** The books a search request finds (the API's search, as the genre list sends it for a class or for finished books). */
    fun searchCompletingBook(searchModel: com.norleren.comic.remote.model.SearchModel): Single<Pagination<SearchBook>>
}

/** Rankings. */
interface RankingRepository {
    fun getRankingTypeList(): Single<List<RankingType>>
    /**
     * Wraps the list in Resource, so a failure can arrive as an ERROR Resource with a message as
     * well as through the Single's error.
     */
    fun getRankingList(type: String, sectionId: Int, offset: Int): Single<Resource<List<RankingItem>>>
}

/** Search and recommendations. */
interface SearchRepository {
    /**
     * type is nullable, so a search can be sent without one.
     */
    fun search(type: String?, keyword: String, offset: Int): Single<Pagination<SearchBook>>
    fun getLikeRecommendBooks(sectionId: Int, position: String): Single<Recommend>
}

/** The user's records: chapters bought, rewards, payments, premium. */
interface RecordRepository {
    /**
     * These records page by startId rather than offset.
     */
    fun getChapters(bookId: Int, startId: Int): Single<List<Chapter>>
    fun getRewards(startId: Int): Single<List<Reward>>
    fun getPaymentLog(offset: Int): Single<List<PaymentLog>>
    fun getSubscribe(startId: Int): Single<List<SubscribeRecord>>
    fun listPremiumLog(startId: Int): Single<List<PremiumDetail>>
}

/** Store products. */
interface PaymentRepository {
    /**
     * Answers the products together with an optional banner, in one PurchaseWithBanner.
     */
    fun getProductListWithBanner(channel: String, type: String): Single<PurchaseWithBanner<PurchaseProduct>>
}

/** Pop-up activities. */
interface PopupActRepository {
    fun fetchPopupActs(): Single<List<PopupAct>>
    /**
     * Emits PopupAct values for one position as an Observable, where fetchPopupActs answers the
     * whole list once.
     */
    fun rxPopupActs(position: Int): Observable<PopupAct>
}

/** Sign-in with outside accounts. */
interface AuthRepository {
    /**
     * Each sign-in takes the outside provider's code or token and answers with the signed-in User.
     */
    fun loginWechat(code: String): Single<User>
    fun loginGoogle(token: String): Single<User>
    fun loginFacebook(token: String): Single<User>
    fun loginLine(token: String): Single<User>
}

/** Chapter downloads. */
interface DownloadRepository {
    /**
     * Completes without a value, so callers learn only whether the whole batch succeeded or
     * failed.
     */
    fun subscribeBatch(bookId: Int, chapterIds: IntArray, auto: Int): Completable
    fun downloadChapters(bookId: Int, chapterIds: IntArray): Single<List<Chapter>>
    fun checkChaptersDownload(bookId: Int, chapterIds: IntArray): Single<DownloadCheck>
    /**
     * Takes only a bookId and answers a list, unlike startDownload, which takes one chapter and
     * answers one DownloadTask.
     */
    fun startAllDownload(bookId: Int): Single<List<DownloadTask>>
    fun startDownload(bookId: Int, chapterId: Int): Single<DownloadTask>
}

/** Comments. */
interface CommentRepository {
    /**
     * Both comment lists page by offset for one book.
     */
    fun listRecommendComments(bookId: Int, offset: Int): Single<List<Comment>>
    fun listLatestComments(bookId: Int, offset: Int): Single<List<Comment>>
}

/** App settings and versions. */
interface SystemRepository

/** Activities. */
interface ActRepository
