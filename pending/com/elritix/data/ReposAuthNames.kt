package com.elritix.data

import com.elritix.data.network.ApiService
import com.elritix.data.network.model.UserModel

// AuthDataRepository names the sign-in calls of the API and the fields of its user by other names:
// these lead each name to the call or field that exists.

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

internal val UserModel.user_id: Int get() = userId

internal val UserModel.nickname: String? get() = nick

/** The user's gems: the coins (the paid balance) of this version's user model. */
internal val UserModel.gem: Int? get() = coin

/** The user's points: the premium (bonus) balance of this version's user model. */
internal val UserModel.point: Int? get() = premium

/** The token's expiry time: this version's sign-in answer carries none, so it is missing (null). */
internal val com.elritix.data.network.model.AuthModel.exp: Long? get() = null
