package sc

import app.model.ShareInfo
import io.reactivex.Single

/** What the book detail screen asks of the profile repository (com.elritix.data.ProfileDataRepository). */
interface ProfileRepository {
    fun getShareInfo(bookId: Int, type: Int): Single<ShareInfo>
}
