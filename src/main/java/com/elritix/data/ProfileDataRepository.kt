/*
 * Profile actions sent to the backend API through dataSources.client.api: following an author,
 * setting the user language and fetching share info. Each call maps its response into a domain
 * result and ends with ExceptionTransform.io().
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import pc.MessageResult
import pc.ShareInfo
import sc.ProfileRepository
import io.reactivex.Single

class ProfileDataRepository(private val dataSources: BookDataSource) : ProfileRepository {
    fun followAuthor(authorId: Int, status: Int): Single<MessageResult> {
        return dataSources.client.api
            .followAuthor(authorId, status)
            .map { it.toMessage() }
            .compose(ExceptionTransform.io())
    }

    fun setUserLang(lang: String): Single<MessageResult> {
        return dataSources.client.api
            .setUserLang(lang)
            .map { it.toMessage() }
            .compose(ExceptionTransform.io())
    }

    override fun getShareInfo(bookId: Int, type: Int): Single<ShareInfo> {
        return dataSources.client.api
                .getShareInfo(type, bookId)
                .map { ShareInfo(it.content, it.img, it.link, it.title) }
                .compose(ExceptionTransform.io())
    }
}
