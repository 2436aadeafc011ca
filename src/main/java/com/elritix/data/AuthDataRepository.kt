/*
 * Turns the server's login, email-code and password endpoints into Rx results for the domain
 * layer. A login follows one chain: the network call returns an AuthModel, then syncMigrationData
 * may run a one-time migration request for that user, then proviceUser writes the user to memory,
 * local storage, the database and the token store, and last the model is mapped to a UserBean. The
 * email-code calls reduce the server reply to a Boolean. All state lives in the shared coreStore.
 */
package com.elritix.data

import com.elritix.common.transform.ObservableTransformers
import com.elritix.data.network.model.AuthModel
import domain.AuthRepository
import io.reactivex.Completable
import io.reactivex.Single
import com.norleren.comic.cache.sqlite.UserStore

/**
 * 登录相关数据仓库
 */
class AuthDataRepository(val coreStore: CoreStore) : AuthRepository {

    /**
     * Returns a Completable that the login chains wait on before the user is saved. For each user
     * id, a local flag that defaults to true marks the migration as pending. The flag is cleared
     * only after the sync call succeeds, so a failed sync fails the whole login and is tried again
     * on the next login. Any from value other than 1 or 2 completes at once.
     */
    private fun syncMigrationData(from: Int, token: String, userId: Int): Completable {
        return when (from) {

            MIGRATION_FM -> {
                // The new token goes to the remote layer before the sync request is made. This
                // happens only in the two migration branches.
                coreStore.remote.updateToken(token)
                if (coreStore.local.getBoolean("save_user_migrationData_FM:$userId", true)) {
                    coreStore.remote.api.syncFMBookData()
                        .doOnSuccess { coreStore.local.putBoolean("save_user_migrationData_FM:$userId", false) }
                        .ignoreElement()
                } else {
                    Completable.complete()
                }
            }

            MIGRATION_USER -> {
                coreStore.remote.updateToken(token)
                if (coreStore.local.getBoolean("save_user_migrationData:$userId", true)) {
                    coreStore.remote.api.syncUserLoginData()
                        .doOnSuccess { coreStore.local.putBoolean("save_user_migrationData:$userId", false) }
                        .ignoreElement()
                } else {
                    Completable.complete()
                }
            }
            else -> {
                Completable.complete()
            }
        }
    }

    /**
     * Gives true only when the reply message is exactly "Success"; any other message gives false.
     * Transport errors still reach the subscriber as errors.
     */
    override fun checkEmailCodeFromChangeEmail(email: String, emailCode: String): Single<Boolean> {
        return coreStore.remote.api
            .checkEmailCodeFromChangeEmail(email, emailCode)
            .map { it.message == "Success" }
            .compose(ObservableTransformers.defaultSchedulers())
    }

    /**
     * Only this method and loginWithLine pass the caller's from value on. Facebook, Google and
     * Wechat always pass 1, which is MIGRATION_USER, so they run the user-data sync.
     */
    override fun emailCodeLogin(from: Int, email: String, emailCode: String): Single<UserBean> {
        return coreStore.remote.api.emailCodeLogin(email, emailCode)
            .flatMap { syncMigrationData(from, it.token, it.user.user_id).toSingleDefault(it) }
            .doOnSuccess { proviceUser(it) }
            .compose(ObservableTransformers.defaultSchedulers())
            .map { UserBean(
                id = it.user.user_id,
                nickName = it.user.nickname?: "",
                avatarUrl = it.user.avatar?: "",
                gemCount = it.user.gem?: 0,
                points = it.user.point?: 0,
                token = it.token,
                tokenExpiredTime = it.exp?: 0)
            }
    }

    /**
     * Facebook sends the value under access_token, while Google and Wechat send it under code.
     */
    override fun loginWithFacebook(code: String): Single<UserBean> {
        return coreStore.remote.api
            .snsLogin(
                mapOf(
                    "sns_platform" to "facebook",
                    "access_token" to code)
            )
            .flatMap { syncMigrationData(1, it.token, it.user.user_id).toSingleDefault(it) }
            .doOnSuccess { proviceUser(it) }
            .compose(ObservableTransformers.defaultSchedulers())
            .map {
                // Nullable profile fields fall back to an empty string or 0, so these UserBean
                // fields carry no nulls from the server.
                UserBean(
                id = it.user.user_id,
                nickName = it.user.nickname?: "",
                avatarUrl = it.user.avatar?: "",
                gemCount = it.user.gem?: 0,
                points = it.user.point?: 0,
                token = it.token,
                tokenExpiredTime = it.exp ?: 0) }
    }

    override fun loginWithGoogle(code: String): Single<UserBean> {
        return coreStore.remote.api.snsLogin(
            mapOf("sns_platform" to "google", "code" to code)
        )
            .flatMap { syncMigrationData(1, it.token, it.user.user_id).toSingleDefault(it) }
            .doOnSuccess { proviceUser(it) }
            .compose(ObservableTransformers.defaultSchedulers())
            .map {
                UserBean(
                id = it.user.user_id,
                nickName = it.user.nickname?: "",
                avatarUrl = it.user.avatar?: "",
                gemCount = it.user.gem?: 0,
                points = it.user.point?: 0,
                token = it.token,
                tokenExpiredTime = it.exp ?: 0) }
    }

    /**
     * auto is sent as its decimal string in auto_register; for example, 1 becomes "1".
     */
    override fun loginWithLine(auto: Int, from: Int, code: String): Single<UserBean> {
        return coreStore.remote.api
            .snsLogin(mapOf("sns_platform" to "line", "access_token" to code, "auto_register" to auto.toString()))
            .flatMap { syncMigrationData(from, it.token, it.user.user_id).toSingleDefault(it) }
            .doOnSuccess { proviceUser(it) }
            .compose(ObservableTransformers.defaultSchedulers())
            .map {
                UserBean(
                id = it.user.user_id,
                nickName = it.user.nickname?: "",
                avatarUrl = it.user.avatar?: "",
                gemCount = it.user.gem?: 0,
                points = it.user.point?: 0,
                token = it.token,
                tokenExpiredTime = it.exp ?: 0) }
    }

    /**
     * The platform name sent for Wechat is "weixin".
     */
    override fun loginWithWechat(code: String): Single<UserBean> {
        return coreStore.remote.api
            .snsLogin(mapOf("sns_platform" to "weixin", "code" to code))
            .flatMap { syncMigrationData(1, it.token, it.user.user_id).toSingleDefault(it) }
            .doOnSuccess { proviceUser(it) }
            .compose(ObservableTransformers.defaultSchedulers())
            .map {
                UserBean(
                id = it.user.user_id,
                nickName = it.user.nickname?: "",
                avatarUrl = it.user.avatar?: "",
                gemCount = it.user.gem?: 0,
                points = it.user.point?: 0,
                token = it.token,
                tokenExpiredTime = it.exp ?: 0) }
    }

    /**
     * Uses the same exact-"Success" rule as checkEmailCodeFromChangeEmail.
     */
    override fun sendNoLoginCode(email: String, type: String): Single<Boolean> {
        return coreStore.remote.api
            .sendNoLoginCode(email, type)
            .map { it.message == "Success" }
            .compose(ObservableTransformers.defaultSchedulers())
    }

    override fun setEmailCode(email: String, emailCode: String, type: String): Single<Boolean> {
        return coreStore.remote.api
            .setEmailCode(email, emailCode, type)
            .map { it.message == "Success" }
            .compose(ObservableTransformers.defaultSchedulers())
    }

    /**
     * Unlike the login methods, no migration sync runs here. The reply still goes through
     * proviceUser, so a password change also stores the returned user and token.
     */
    override fun changePass(email: String, emailCode: String, pass: String, type: String): Single<UserBean> {
        return coreStore.remote.api
            .changePass(email, pass, emailCode, type)
            .doOnSuccess { proviceUser(it) }
            .compose(ObservableTransformers.defaultSchedulers())
            .map {
                UserBean(
                id = it.user.user_id,
                nickName = it.user.nickname?: "",
                avatarUrl = it.user.avatar?: "",
                gemCount = it.user.gem?: 0,
                points = it.user.point?: 0,
                token = it.token,
                tokenExpiredTime = it.exp ?: 0) }
    }

    /**
     * Saves the user row, the id and token. A missing expiry is stored as 0.
     */
    private fun proviceUser(user: AuthModel) {
        // Writes go in this order: in-memory user, local preferences, database row, then the token
        // store. An exception in an earlier write skips the later ones and fails the chain.
        coreStore.user = user.user.toDomain()
        coreStore.local.saveUser(user.user)
        // The row records coreStore.loginType and the save time in epoch seconds; for example,
        // 1700000000123 ms is stored as 1700000000.
        coreStore.dbStore.replaceUser(user.user.run { app.book.entity.UserEntity(userId, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiry, coin,
            premium, dedicatedPremium, signIn, vipState, coreStore.loginType, user.token, System.currentTimeMillis() / 1000, followAuthorNumber, identity, length == 2) })
        return coreStore.userStore.saveUserToken(
            UserStore.UserIdAndToken(
            id = user.user.user_id,
            token = user.token,
            tokenExpiredTime = user.exp ?: 0
        ))

    }

    /**
     * from codes: 2 selects the FM book sync and 1 the user login sync.
     */
    companion object {
        private const val MIGRATION_FM = 2
        private const val MIGRATION_USER = 1
    }

    /** Ends the session: the signed-in user and the login token are cleared (the API has no logout call). */
    fun logout(): io.reactivex.Completable = io.reactivex.Completable.fromAction { coreStore.clearUser() }
}
