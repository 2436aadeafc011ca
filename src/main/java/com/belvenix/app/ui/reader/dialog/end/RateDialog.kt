/*
 * Shows a rating dialog for one book that embeds a ScoreView and wires its own cancel and submit
 * buttons. onViewCreated hands the book id from the arguments and a fragment-scoped ScoreViewModel
 * to the score view. The id is set first because setViewModel immediately queries the score for
 * the current id. Submit is enabled only while the score view is visible and holds a rating above
 * zero. Both buttons dismiss the dialog, and submit sends the rating first.
 */
package com.belvenix.app.ui.reader.dialog.end

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding.RateDialogBinding
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.bookdetail.ScoreViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class RateDialog : DialogFragment() {
    lateinit var mBinding: RateDialogBinding
    private val mScoreViewModel: ScoreViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(4))[ScoreViewModel::class.java]
    }
    private val mBookId: Int by lazy {
        // Missing arguments give 0, and Bundle.getInt also returns 0 when the key is absent.
        arguments?.getInt("book_id") ?: 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = RateDialogBinding.bind(inflater.inflate(R.layout.end_rate_frag, null, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics
        // This is done in onStart because the dialog window exists by then. For example, a screen
        // 1080 px wide gives a width of 896 px, and the height follows the content.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.bookScore.setBookId(mBookId)
        // Keeps the score view shown after a successful submission instead of hiding it.
        mBinding.bookScore.submitAutoGone = false

        with(mBinding.bookScore.binding) {
            title.isGone = true
            developmentTitle.isGone = true
            developmentLayout.gravity = Gravity.CENTER
        }

        mBinding.bookScore.setViewModel(mScoreViewModel)

        mBinding.bookScore.setOnScoreChangeListener { oldScore, newScore ->
            mBinding.rateSubmit.isEnabled = if (mBinding.bookScore.isVisible)
                mBinding.bookScore.binding.rating.rating.toInt() > 0 else false
        }
        mBinding.rateCancel.setOnClickListener(ButtonClickListener(this, 0))
        mBinding.rateSubmit.setOnClickListener(ButtonClickListener(this, 1))
    }
}
