/*
 * Shows a toast for an error passed as a pair of code and message, turned into hint text by
 * AppUtils.getErrorHint.
 */
package app.framework.common.ui.reader_group

import group.deny.app.util.ToastUtils
import app.book.dao.AppUtils

internal class ErrorMessageHandler(private val fragment: WelvaNoFragment) : (Pair<Int, String>) -> Unit {
    override fun invoke(pairs: Pair<Int, String>) {
        ToastUtils.show(fragment.requireContext(), AppUtils.getErrorHint(context = fragment.requireContext(), message = pairs.second, code = pairs.first))
    }
}
