/*
 * Gives the book detail and main screens narrow repository names: one share-info interface and two
 * aliases.
 */
package sc

import app.model.ShareInfo
import io.reactivex.Single

/** What the book detail screen asks of the profile repository (com.elritix.data.ProfileDataRepository). */
interface ProfileRepository {
    /**
     * Answers through a Single for the given book and share type.
     */
    fun getShareInfo(bookId: Int, type: Int): Single<ShareInfo>
}

/** The user repository (com.elritix.data.UserDataRepository implements it), as the main screen names it. */
typealias UserRepository = com.elritix.data.UserRepository

/** The system repository (com.elritix.data.SystemDataRepository), as the main screen names its app-config source. */
typealias ReadingSource = domain.SystemRepository
