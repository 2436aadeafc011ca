/*
 * Runs one repository call on the owner picked by mode. Mode 1 casts the owner to LibraryPresenter
 * and renames a folder with arg1 and arg2. Every other mode casts it to one of three payment view
 * models and purchases with those same two strings.
 */
package app.framework.common.ui.reader_group.payment

import androidx.lifecycle.ViewModel
import com.belvenix.app.ui.library.LibraryPresenter
import com.belvenix.app.ui.payment.PaymentViewModel
import com.belvenix.app.ui.payment.dialog.PaymentDialogViewModel
import util.function.ThrowingRunnable

/**
 * 按 mode 执行任务：1 为文件夹重命名，其余为购买
 */
class FolderRenameTask(private val owner:ViewModel, private val arg1:String, private val arg2:String, private val mode:Int) : ThrowingRunnable, Runnable {
    override fun run() {
        // If the owner is not the type its mode expects, the as cast throws ClassCastException
        // inside run.
        when(mode) {
            0 -> {
                owner as ReaderPaymentViewModel
                owner.paymentRepository.purchase(arg1,arg2)
            }
            1 -> {
                owner as LibraryPresenter
                owner.repository.renameFolder(arg1, arg2)
            }
            2 -> {
                owner as PaymentViewModel
                owner.paymentRepository.purchase(arg1,arg2)
            }
            else -> {
                owner as PaymentDialogViewModel
                owner.paymentRepository.purchase(arg1,arg2)
            }
        }

    }
}
