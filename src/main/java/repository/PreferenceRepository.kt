/*
 * The reading-preference contract: the save calls and getUserReadingPrefers answer through
 * Singles, while the cache calls and getPreferenceSetting return at once.
 */
package repository

import app.reading.prefer.PreferenceSettings
import app.reading.prefer.ReadingPrefers
import domain.Message
import io.reactivex.Single
import prefer.PrefersItem

/** The reading-preference repository as its users see it (PreferenceDataRepository implements it). */
interface PreferenceRepository {
    fun savePreferenceSetting(maleSection: String?, systemNotification: String, tagRecommend: String?, userId: String): Single<Message>

    fun cachePrefersList(list: List<PrefersItem>)

    /**
     * A synchronous read, and the result may be null.
     */
    fun getPreferenceSetting(userId: String): PreferenceSettings?

    fun cachePreferenceSetting(maleSection: String?, femaleSection: String?, tagRecommend: String?, userId: String)

    fun getUserReadingPrefers(section: Int): Single<ReadingPrefers>

    fun saveUserPrefers(select: ArrayList<PrefersItem>, tagRecommend: Int): Single<Message>

    /**
     * Takes the chosen preferences as an IntArray and answers with a Message.
     */
    fun saveUserReadingPrefers(prefers: IntArray): Single<Message>
}
