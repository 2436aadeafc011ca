/*
 * Syncs the reader's isNightMode flag with the opening field of each UserVipOwner it receives. It
 * calls refreshChapter(0, false) only when the flag actually changes.
 */
package app.framework.common.ui.reader_group

import app.model.UserVipOwner

internal class EnsureSubscribeVipInfo(
    private val  fragment: WelvaNoFragment
) : (UserVipOwner) -> Unit {
    override fun invoke(userVipOwner: UserVipOwner) {
        val new = fragment.readerViewModel.isNightMode != userVipOwner.opening
        if (new) {
            fragment.readerViewModel.isNightMode = userVipOwner.opening
            fragment.readerViewModel.refreshChapter(0, false)
        }
    }
}
