/*
 * Shows a welfare dialog fragment. Its dependencies come from a Kodein container that extends the
 * parent container and adds newUserWelfareKodeinModule. onCreateDialog builds the themed Dialog,
 * which closes on an outside touch, and onStart then sizes that dialog's window.
 */
package com.norleren.comic.app.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.norleren.comic.app.module.newUserWelfareKodeinModule
import com.qingmei2.rhine.base.view.dialogfragment.BaseDialogFragment
import config.Router
import dmw.mangacat.app.R
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import t.a.i0.j.c

class NewUserWelfareDialog : BaseDialogFragment() {

    /**
     * Kodein.lazy defers building the container until an injected value such as mRouter is first
     * read, so parentKodein is not read when the fragment is constructed.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(newUserWelfareKodeinModule)
    }

    val mRouter : Router by instance()
    val btnActionLingqu : ImageView by c.i(this,R.id.btn_action)
    val mClose : ImageView by c.i(this,R.id.close_dialog)

    override val layoutId: Int
        get() = R.layout.mhm_new_user_dialog_welfare

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog{
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        //设置 window 属性
        val w = requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.apply {
            // Width is 75.2% of the screen width, e.g. 1080 px gives (1080 * 0.752).toInt() = 812
            // px, and height follows the content; dialog is null-checked because the window only
            // exists once the dialog has been created.
            setLayout((w * 0.752).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
