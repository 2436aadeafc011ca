/*
 * Gives the report, block and sign-in calls of ApiService the names that the report and auth
 * repositories use. It also supplies the functions that turn their replies into app models. Each
 * extension forwards its arguments unchanged and in the same order. The reply mappers are plain
 * functions that the repositories pass into their Rx chains. Only ReportChapterMapper carries
 * state: the repository, book and chapter it was built for. It writes the book's shielded chapters
 * to the cache store while it maps. The UserModel and AuthModel properties expose fields under the
 * names the auth code reads.
 */
package com.elritix.data

import app.model.ComplaintChapter
import app.model.ComplaintChapterData
import app.model.Message
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.UserModel
import com.google.android.play.core.appupdate.NetworkModelMapper

// BookReportDataRepository names the report calls of the API by other names, and maps their
// replies with the mappers below; AuthDataRepository names the sign-in calls and the user's fields
// by other names (at the end).

/** The Rx function adapter the repositories wrap their mappers in. */
typealias RxFunctionAdapter = Function1Adapter

/**
 * Book reports and chapter reports go to different endpoints. A book report carries a type string,
 * while a chapter report carries an error number.
 */
internal fun ApiService.reportBook(bookId: Int, chapterId: Int, type: String) = complaintChapterBook(bookId, chapterId, type)

internal fun ApiService.reportChapter(bookId: Int, chapterId: Int, errNo: Int) = complaintChapter(bookId, chapterId, errNo)

/**
 * The comment id and report type are forwarded as given. ReportCommentMapper maps this reply with
 * the chapter report's conversion.
 */
internal fun ApiService.reportComment(commentId: Int, type: Int) = complaintState(commentId, type)

/**
 * The blocked user's id is a string here, unlike the integer ids of the report calls.
 */
internal fun ApiService.blockUser(blockUserId: String) = userBlock(blockUserId)

/**
 * Flattens the reply's nested data into ComplaintChapterData by reading data.number, data.shield
 * and data.status, beside the top-level code and desc.
 */
internal fun ComplaintChapterModel.toComplaintChapter() =
    ComplaintChapter(code, desc, ComplaintChapterData(data.number, data.shield, data.status))

/** A book report's reply as the app's message. */
internal object ReportBookMapper : (MessageModel) -> Message {
    // Book reports and user blocks share the same MessageModel-to-Message conversion, and the two
    // objects differ only in the reply they are used for.
    override fun invoke(it: MessageModel): Message = NetworkModelMapper.toMessage(it)
}

/** A comment report's reply. */
internal object ReportCommentMapper : (ComplaintChapterModel) -> ComplaintChapter {
    override fun invoke(it: ComplaintChapterModel): ComplaintChapter = it.toComplaintChapter()
}

/** A user block's reply as the app's message. */
internal object BlockUserMapper : (MessageModel) -> Message {
    override fun invoke(it: MessageModel): Message = NetworkModelMapper.toMessage(it)
}

/**
 * A chapter report's reply; when the server shields the reported chapter (is_shield 1), the
 * chapter joins the book's shielded chapters in the cache.
 */
internal class ReportChapterMapper(
    private val repository: BookReportDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (ComplaintChapterModel) -> ComplaintChapter {
    /**
     * Runs on each reply, so the cache write happens as a side effect of mapping, before the
     * subscriber receives the result.
     */
    override fun invoke(it: ComplaintChapterModel): ComplaintChapter {
        // Only the value 1 adds the chapter. A shield of 0 or any other value leaves the cache as
        // it was, and the reply is just mapped.
        if (it.data.shield == 1) {
            val cache = repository.coreStore.cacheStore
            // The current list is read first, and a new list with the chapter appended is saved.
            // The stored list is not edited in place.
            val chapters = cache.getShieldChapters(bookId)
            // The membership test keeps duplicates out. With cached [5, 9], a shield on chapter 9
            // saves nothing, while chapter 12 saves [5, 9, 12].
            if (chapterId !in chapters) cache.saveShieldChapters(bookId, chapters + chapterId)
        }
        // The reply is mapped the same way whether or not the cache changed.
        return it.toComplaintChapter()
    }
}

// Sign-in calls and user fields under AuthDataRepository's names.

/** Checks the code mailed for a change of e-mail address. */
internal fun ApiService.checkEmailCodeFromChangeEmail(email: String, emailCode: String) = verifyEmailCode(email, emailCode)

/** Signs in with a social platform's code or token (params name the platform). */
internal fun ApiService.snsLogin(params: Map<String, String>) = loginbySnsDirect(params)

/** Mails a code to a user who is not signed in. */
internal fun ApiService.sendNoLoginCode(email: String, type: String) = postEmailCode(email, type)

/** Sets the e-mail address with the mailed code. */
internal fun ApiService.setEmailCode(email: String, emailCode: String, type: String) = setEmailNumberAccount(email, emailCode, type)

/** Sets a new password with the mailed code (the API takes the password before the code). */
internal fun ApiService.changePass(email: String, pass: String, emailCode: String, type: String) =
    setemailpass(email, pass, emailCode, type)

/**
 * These names sit over the model's own userId and nick, and they return those values without any
 * conversion.
 */
internal val UserModel.user_id: Int get() = userId

internal val UserModel.nickname: String? get() = nick

/** The user's gems: the coins (the paid balance) of this version's user model. */
internal val UserModel.gem: Int? get() = coin

/** The user's points: the premium (bonus) balance of this version's user model. */
internal val UserModel.point: Int? get() = premium

/** The token's expiry time: this version's sign-in answer carries none, so it is missing (null). */
internal val com.elritix.data.network.model.AuthModel.exp: Long? get() = null
