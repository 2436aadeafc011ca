/*
 * Passes the social login token to the social login view model; the auth type is not used.
 */
package app.framework.common.ui.reader_group

import group.deny.snsauth.AuthType

/**
 * ## 社交登录 token
 */
internal class SocialTokenHandler(private val fragment: WelvaNoFragment) : (Map<String, String>, AuthType) -> Unit {
    override fun invoke(token: Map<String, String>, authType: AuthType) {
            val socialLoginViewModel = fragment.mSocialLoginViewModel
            // A map without a "token" key sends an empty string.
            socialLoginViewModel.loginWithToken(token["token"] ?: "")
    }
}
