/*
 * Dialog for reporting a problem with a web page, taking the page URL and a screenshot path from
 * its arguments. setupViews adds a live counter and a 500-character limit to the input, loads the
 * screenshot preview, and wires the checkbox, close and submit buttons. Submit hands the trimmed
 * text, URL and optional file to the view model, whose subject sends back the outcome as a toast.
 */
package com.belvenix.app.ui.web

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.binding.ReportErrorBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belvenix.app.BaseBindingDialogFragment
import com.belvenix.app.ui.settings.email.changeemail.ChangeEmailViewModelFactory
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import java.io.File
import app.model.Message
import schedulers.SchedulerProvider
import states.SuccessState
import app.binding.textview.TextViewAfterTextChangeEvent
import app.binding.textview.TextViewChangeObservable
import com.jakewharton.rxbinding3.view.clicks

@SensorsDataIgnoreTrackAppViewScreen
class WebReportDialog : BaseBindingDialogFragment<ReportErrorBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(this, ChangeEmailViewModelFactory(4))
            .get(ReportWebViewViewModel::class.java)
    }

    /**
     * Both arguments fall back to an empty string when absent.
     */
    private val webUrl by lazy { arguments?.getString("web_url") ?: "" }
    private val photoFilePath by lazy { arguments?.getString("photo_file") ?: "" }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ReportErrorBinding = ReportErrorBinding.bind(
        inflater.inflate(R.layout.dialog_web_report_error, container, false)
    )


    @SuppressLint("CheckResult")
    override fun setupViews() {
        val observable: Observable<TextViewAfterTextChangeEvent> =
            TextViewChangeObservable(binding!!.reportErrorEditInput, 0).cast(TextViewAfterTextChangeEvent::class.java)
        observable
            .doOnNext { event ->
                val length = event.editable?.length ?: 0
                // The counter reads count/500, e.g. 12/500; the span ends at text.length - 4, so
                // it colours only the digits before /500, here 0 to 2.
                val text = String.format("%s/500", length)
                val spanedText = SpannableStringBuilder(text)
                if (length > 0) {
                    spanedText.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorAccent
                            )
                        ),
                        0,
                        text.length - 4,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                binding!!.reportErrorEditCount.setText(spanedText)
            }
            .filter { event ->
                val length = event.editable?.length ?: 0
                // Only edits that push the text past 500 characters reach the trimming step.
                length > 500
            }
            .doOnNext {
                // Deletes everything from index 500 onward, so a pasted 520 characters keeps its
                // first 500.
                it.editable?.delete(500, it.editable!!.length)
            }
            .subscribe()
        // Both Glide caches are skipped, so the screenshot is decoded from the file on each load.
        Glide
            .with(binding!!.webReportScreenshot)
            .load(photoFilePath)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding!!.webReportScreenshot)

        binding!!.webReportErrorCb.clicks()
            .subscribe { binding!!.webReportScreenshot.isVisible = binding!!.webReportErrorCb.isChecked }
            .addTo(disposables)
        binding!!.reportClose.clicks()
            .subscribe { dismiss() }
            .addTo(disposables)
        binding!!.submit.clicks()
            .subscribe {
                val content = binding!!.reportErrorEditInput.text.toString().trim()
                // A screenshot is attached only when the box is checked and the path is non-blank;
                // otherwise null is passed.
                if (binding!!.webReportErrorCb.isChecked) {
                    val screenshot = if (photoFilePath.isNotBlank()) File(photoFilePath) else null
                    viewModel.reportChapterIssues(content, webUrl, screenshot)
                } else {
                    viewModel.reportChapterIssues(content, webUrl, null)
                }
            }
            .addTo(disposables)

        // Results arrive on the main thread as a status and data pair; only SuccessState closes
        // the dialog, so after a failure the typed text stays for another try.
        viewModel.subject.hide().observeOn(SchedulerProvider.mainThread()).doOnNext {
            val (status, data) = it
            val message2 = data as Message?
            ToastUtils.showToast(requireContext(), message2?.desc)
            if (status == SuccessState) {
                dismiss()
            }
        }.subscribe().addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // Sets the width to 83% of the screen, e.g. 1080 px gives 896 px, with the height wrapping
        // its content.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
