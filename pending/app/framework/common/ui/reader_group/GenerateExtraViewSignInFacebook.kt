/*
 * Starts Facebook sign-in from the reader: shows the loading dialog with the signing-in message
 * first, then has the social login manager's value begin the login.
 */
package app.framework.common.ui.reader_group

import dmw.mangacat.app.R
import group.deny.snsauth.AuthType

internal class GenerateExtraViewSignInFacebook(
    private val  fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.mLoadingDialog.setMessage(fragment.getString(R.string.sign_in_signing))
        fragment.mLoadingDialog.show()
        fragment.socialLoginManager.value.startLogin(AuthType.AUTH_TYPE_FACEBOOK)
    }
}
