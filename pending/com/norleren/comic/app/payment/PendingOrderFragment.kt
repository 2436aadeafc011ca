/*
 * Shows a pending payment order as a dialog with a countdown to its expiry, reading the order id,
 * price, coin and premium amounts and the expiry in seconds from the fragment arguments. Layout
 * inflation in onCreateView comes first. onViewCreated then binds the views, fills them and starts
 * the timer. The host supplies mCancelListener and mContinueListener for the two buttons. When the
 * countdown reaches zero the dialog closes itself and shows a toast.
 */
package com.norleren.comic.app.payment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.norleren.comic.app.widget.CountDownChronometer
import dmw.mangacat.app.R

class PendingOrderFragment : DialogFragment() {
    private lateinit var mOrderIdView: TextView

    private lateinit var mPriceView: TextView

    private lateinit var mCoinView: TextView

    private lateinit var mPremiumView: TextView

    private lateinit var mPrice2View: TextView

    private lateinit var mTimer: CountDownChronometer

    private lateinit var mCancelView: View

    private lateinit var mContinueView: View

    /**
     * Falls back to an empty string when no arguments were set; the numeric values below fall back
     * to zero the same way.
     */
    private val orderId  by lazy {
        arguments?.getString("id") ?: ""
    }

    private val coin  by lazy {
        arguments?.getInt("coin") ?: DEFAULT_VALUE
    }

    private val premium  by lazy {
        arguments?.getInt("premium") ?: DEFAULT_VALUE
    }

    private val price  by lazy {
        arguments?.getDouble("price") ?: 0.0
    }

    /**
     * Read as seconds; onViewCreated multiplies it by 1000 before passing it to the timer.
     */
    private val expiryTime  by lazy {
        arguments?.getInt("expiryTime") ?: DEFAULT_VALUE
    }

    var mCancelListener: View.OnClickListener? = null

    var mContinueListener: View.OnClickListener? = null


    companion object {
        const val DEFAULT_VALUE = 0

    }

    /**
     * A back press or other cancel reports to the host as if the cancel button was clicked. It
     * reads mCancelView, so it relies on onViewCreated having run first.
     */
    override fun onCancel(dialog: DialogInterface) {
        mCancelListener?.onClick(mCancelView)
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        mOrderIdView = view.findViewById(R.id.pending_order_id)

        mPriceView = view.findViewById(R.id.pending_order_price)

        mCoinView = view.findViewById(R.id.pending_order_coin)

        mCancelView = view.findViewById(R.id.pending_order_cancel)
        mPrice2View = view.findViewById(R.id.pending_order_price_2)
        mContinueView = view.findViewById(R.id.pending_order_continue)

        mTimer = view.findViewById(R.id.pending_order_time)
        mPremiumView = view.findViewById(R.id.pending_order_premium)
        // Only back or the buttons can close the dialog; a tap outside it does not.
        dialog?.setCanceledOnTouchOutside(false)

        mCancelView.setOnClickListener {
            mCancelListener?.onClick(it)
            // The isVisible check skips dismiss when the fragment is not currently shown.
            if (isVisible) dismiss()
        }

        mContinueView.setOnClickListener { mContinueListener?.onClick(it) }

        mTimer.onChronometerTickListener = CountDownChronometer.OnChronometerTickListener {
            // Matches both the minutes-only and the hours-included zero display, so expiry is
            // caught whichever format the timer is using.
            if (it.text in arrayOf("00:00", "00:00:00")) {
                it.stop()
                if (isVisible) dismiss()
                showToast(getString(R.string.text_more_than_is_30_minutes))
            }
        }

        mOrderIdView.text = orderId
        // The first dollar sign is literal, so a price of 4.99 shows as "US$4.99"; a whole price
        // such as 5.0 keeps its ".0".
        val pr = "US$$price"
        mPriceView.text = pr
        mPrice2View.text = getString(R.string.text_pending_order_price, pr)
        mPremiumView.text = premium.toString()
        mCoinView.text = coin.toString()
        // Seconds to milliseconds, e.g. 1800 becomes 1800000, a 30-minute countdown.
        mTimer.time = expiryTime * 1000L
        mTimer.start()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pending_order_frag, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
