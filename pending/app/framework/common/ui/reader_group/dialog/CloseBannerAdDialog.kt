package app.framework.common.ui.reader_group.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.belvenix.app.BaseBindingDialogFragment
import app.binding.WatchAdBinding
import dmw.mangacat.app.R

class CloseBannerAdDialog : BaseBindingDialogFragment<WatchAdBinding>() {

    /**
     * Read once, on first access; a missing bundle or key gives false, which makes the watch-ad
     * button show the error toast.
     */
    val watchAd: Boolean by lazy {
        arguments?.getBoolean("watch_ad", false) ?: false
    }

    override fun setupViews() {
        binding!!.watchAd.setOnClickListener(DialogClickListener(this, 0 ))
        binding!!.topUp.setOnClickListener(DialogClickListener(this, 1 ))
        binding!!.join.setOnClickListener(DialogClickListener(this, 2 ))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): WatchAdBinding {
        return WatchAdBinding.bind(inflater.inflate(R.layout.close_banner_ad_dialog, parent, false))
    }

    /**
     * The window is sized in onStart, after it exists: it spans the full width, wraps its content
     * height and sits at the bottom.
     */
    override fun onStart() {
        super.onStart()
        dialog?.also {
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.BOTTOM)
        }
    }
}
