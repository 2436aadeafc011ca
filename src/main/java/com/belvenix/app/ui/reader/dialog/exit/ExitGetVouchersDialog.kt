/*
 * Dialog fragment that offers the offerwall, missions and rewarded ads, plus leave and continue
 * buttons. setupViews creates a Tapjoy placement tied to OfferwallPlacementListener, requests its
 * content if the SDK is connected, and attaches an ExitDialogClickListener with an action number
 * to each button. Arguments are read lazily to supply chapter and book IDs for analytics and to
 * decide whether the ads button shows. The placement, loading dialog and pendingContentShow are
 * shared with both listeners, so setupViews must run before any click or placement callback reads
 * mOfferwallPlacement.
 */
package com.belvenix.app.ui.reader.dialog.exit

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.belvenix.app.BaseBindingDialogFragment
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import app.binding.ExitGetVouchersBinding
import dmw.mangacat.app.R
import app.dialog.LoadingDialog

class ExitGetVouchersDialog : BaseBindingDialogFragment<ExitGetVouchersBinding>() {

    var onMissionsClick: (() -> Unit)? = null
    var onRewardedAdsClick: (() -> Unit)? = null
    var onDismissClick: (() -> Unit)? = null
    var onOfferwallClosed: (() -> Unit)? = null

    // The reader sets the actions under these names: watch an ad, leave the reader, reload after
    // vouchers were earned in the offerwall, and the plain close.
    var onWatchAdsClick: (() -> Unit)?
        get() = onRewardedAdsClick
        set(value) { onRewardedAdsClick = value }
    var onExitClick: (() -> Unit)?
        get() = onDismissClick
        set(value) { onDismissClick = value }
    var onBuyClick: (() -> Unit)?
        get() = onOfferwallClosed
        set(value) { onOfferwallClosed = value }
    var onCloseClick: (() -> Unit)? = null
    /**
     * Assigned in setupViews, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mOfferwallPlacement: TJPlacement
    // Set when the offerwall was requested before its content was ready.
    var pendingContentShow = false
    /**
     * These four values are read from the arguments once, and a missing bundle gives false, "", 0
     * and "".
     */
    val showWatchAds by lazy { arguments?.getBoolean("showWatchAds", false) ?: false }
    val chapterId by lazy { arguments?.getString("chapterId", "") ?: "" }
    val chapterCode by lazy { arguments?.getInt("chapterCode", 0) ?: 0 }
    val bookId by lazy { arguments?.getString("bookId", "") ?: "" }
    /**
     * requireContext throws unless the fragment is attached when the loading dialog is first used.
     */
    val loadingDialogLazy = lazy { LoadingDialog(requireContext()).apply { setMessage(getString(R.string.loading_message)) } }
    val mLoadingDialog by loadingDialogLazy


    override fun setupViews() {
        // Hands Tapjoy the hosting activity before the placement is created and requested.
        Tapjoy.setActivity(requireActivity())
        mOfferwallPlacement = Tapjoy.getPlacement(
            "Missions",
            OfferwallPlacementListener(this)
        )
        if (Tapjoy.isConnected()) {
            mOfferwallPlacement.requestContent()
        }

        // Only the ads button depends on an argument, and its click listener is attached even
        // while it is hidden.
        binding!!.exitGetVouchersAds.visibility = if (showWatchAds) View.VISIBLE else View.GONE

        binding!!.exitGetVouchersOfferwall.setOnClickListener(ExitDialogClickListener(this, 0))
        binding!!.exitGetVouchersMissions.setOnClickListener(ExitDialogClickListener(this, 1))
        binding!!.exitGetVouchersAds.setOnClickListener(ExitDialogClickListener(this, 2))
        binding!!.exitGetVouchersLeave.setOnClickListener(ExitDialogClickListener(this, 3))
        // Action 4 falls to the listener's else branch and only dismisses.
        binding!!.exitGetVouchersContinue.setOnClickListener(ExitDialogClickListener(this, 4))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ExitGetVouchersBinding {
        return ExitGetVouchersBinding.bind(inflater.inflate(R.layout.exit_get_vouchers, container, false))
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Back presses and outside taps cannot close the dialog, so only its buttons do.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val displayMetrics = resources.displayMetrics
            // The width is 82% of the screen width, truncated; for example, 1080 px gives 885.
            val width = (displayMetrics.widthPixels * 0.82f).toInt()
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.setLayout(width, height)
            window?.setGravity(Gravity.CENTER)
        }
    }


}
