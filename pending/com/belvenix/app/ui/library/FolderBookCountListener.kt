/*
 * Forwards a size to the fragment's checkBottomViewEnable.
 */
package com.belvenix.app.ui.library

class FolderBookCountListener(private val receiver: LibraryFragment) : (Int) -> Unit {

    override fun invoke(size: Int) = with(receiver) { checkBottomViewEnable(size) }
}
