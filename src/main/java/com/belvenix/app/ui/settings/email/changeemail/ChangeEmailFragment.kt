/*
 * Runs a two-step change-email screen: the user types the current and new address, and once a code
 * is sent, enters a five-character code to confirm. The view model holds the current step in
 * emailState, which an EmailStateObserver built from this fragment watches. Rx streams from the
 * view model report the account email, a sent code, final success and errors. Each stream and text
 * watcher is added to disposables in onViewCreated, and the view-model streams are observed on the
 * main thread. A first sent code moves the state to VERIFY_CODE and starts the resend countdown,
 * and success shows a toast and finishes the activity.
 */
package com.belvenix.app.ui.settings.email.changeemail

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.jakewharton.rxbinding3.widget.textChanges
import com.belvenix.app.ui.login.email.ResendCodeTimer
import com.belvenix.app.ui.settings.email.EmailBaseFragment
import com.belvenix.app.ui.settings.email.EmailState
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

import dmw.mangacat.app.R

import group.deny.app.util.ToastUtils

import io.reactivex.rxkotlin.plusAssign

import lf.SchedulerProvider

import app.binding.ChangeEmailBinding
import app.binding.MailVerifyBinding
import app.binding.VerifyCodeBinding

import app.book.dao.AppUtils

@SensorsDataIgnoreTrackAppViewScreen
class ChangeEmailFragment : EmailBaseFragment<MailVerifyBinding>() {

    lateinit var mInputEmailRoot: ChangeEmailBinding
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    /**
     * Keyed to the activity, so every request for this class within the same activity gets one
     * shared instance, built by a factory given 0.
     */
    private val mViewModel: ChangeEmailViewModel by lazy {
        ViewModelProvider(requireActivity(), ChangeEmailViewModelFactory(0)).get(
            ChangeEmailViewModel::class.java
        )
    }
    /**
     * Backing field for newEmail, empty until something sets it.
     */
    private var pendingEmail = ""
    private var userEmail = ""
    /**
     * Passed with the resend request; onAttach may replace it from the arguments.
     */
    private var codeType: String = "reset_email"

    // What the state observer and the click listener read and set, under their names.
    val currentEmail: String get() = userEmail
    var newEmail: String
        get() = pendingEmail
        set(value) {
            pendingEmail = value
        }
    val emailType: String get() = codeType
    var verifyCode = ""

    /**
     * Returns the lazy instance to outside code, and the first call to it creates the view model.
     */
    fun viewModel(): ChangeEmailViewModel = mViewModel

    // The two steps slide as on the bind screen: the email step from and to the left, the code
    // step from and to the right.
    fun showEmailInput(view: View) = enterFromLeft(view)
    fun hideEmailInput(view: View) = exitToLeft(view)
    fun showVerifyCode(view: View) = enterFromRight(view)
    fun hideVerifyCode(view: View) = exitToRight(view)

    /**
     * Passes back handling to the activity and is wired to the toolbar navigation icon.
     */
    private fun onBackPress() {
        requireActivity().onBackPressed()
    }

    /**
     * The inflated layout holds both steps, inputMailRoot and verifyCodeRoot, inside one
     * MailVerifyBinding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MailVerifyBinding =
        MailVerifyBinding.bind(inflater.inflate(R.layout.fragment_change_email, container, false))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            // With arguments present but lacking the key, the type becomes empty rather than
            // keeping "reset_email"; with no arguments the default stays.
            codeType = this.getString("type_key_code_type") ?: ""
        }
    }

    private var tempEmail = ""
    /**
     * Built with this fragment and 2, started when the code step first begins, and cancelled in
     * onDestroyView so it does not run past the view.
     */
    val countDownTimer = ResendCodeTimer(this, 2)


    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = binding.inputMailRoot
        mVerifyCodeRoot = binding.verifyCodeRoot
        // The email step shows first, and the code step stays hidden until the state changes.
        mInputEmailRoot.root.isVisible = true
        mVerifyCodeRoot.root.isVisible = false
        binding.toolbar.setNavigationOnClickListener {
            onBackPress()
        }
        mVerifyCodeRoot.btnResend.run {
            // Underlines the resend text so it reads as a link.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
            setOnClickListener {
                val verify = mViewModel.emailState.value
                // Resend acts only in the code step and only when the new-email field is
                // non-empty, and it sends to that new address.
                if (verify == EmailState.VERIFY_CODE) {
                    if (mInputEmailRoot.editNewEmail.text.toString().isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    val emailInput = mInputEmailRoot.editNewEmail.text?.toString()
                    mViewModel.sendEmailCode(emailInput, codeType)
                }
            }
        }
        mViewModel.emailState.observe(viewLifecycleOwner, EmailStateObserver(this))
        disposables += mViewModel.emailSubject.hide().observeOn(SchedulerProvider.mainThread()).doOnNext {
            userEmail = it.email
            val index = userEmail.indexOf("@")
            val suffix = userEmail.substring(index, userEmail.length)
            mInputEmailRoot.emailSuffix.text = suffix
        }.subscribe()
        // This watcher and the next one each read the other field directly, so typing in either
        // enables send only when both fields are non-empty, e.g. "x" and "" keeps it disabled.
        disposables += mInputEmailRoot.editCurrentEmail.textChanges().doOnNext {
            mInputEmailRoot.btnSendCode.isEnabled =
                it.isNotEmpty() && mInputEmailRoot.editNewEmail.text.toString().isNotEmpty()
        }.subscribe()
        disposables += mInputEmailRoot.editNewEmail.textChanges().doOnNext {
            mInputEmailRoot.btnSendCode.isEnabled =
                it.isNotEmpty() && mInputEmailRoot.editCurrentEmail.text.toString().isNotEmpty()
        }.subscribe()
        // Clears the send button's loading look. Because of the state check, only the first code
        // switches steps and starts the timer, and a resend leaves the running countdown alone.
        disposables += mViewModel.codeSubject.hide().observeOn(SchedulerProvider.mainThread()).doOnNext {
            mInputEmailRoot.emailLoadingProgress.isVisible = false
            mInputEmailRoot.btnSendCode.isClickable = true
            mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
            mInputEmailRoot.editCurrentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit)
            if (mViewModel.emailState.value != EmailState.VERIFY_CODE) {
                mViewModel.emailState.value = EmailState.VERIFY_CODE
                countDownTimer.start()
            }
        }.subscribe()
        disposables += mVerifyCodeRoot.editEmailCode.textChanges().doOnNext {
            // Continue is enabled at exactly five characters, and anything shorter paints the
            // field in colorAccent.
            mVerifyCodeRoot.btnContinue.isEnabled = it.length == 5
            if (it.length < 5) {
                val errColor = resources.getColor(R.color.colorAccent)
                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(errColor)
                mVerifyCodeRoot.editEmailCode.setTextPaintColor(errColor)
            }
        }.subscribe()
        // On success the whole activity closes, not just this fragment.
        disposables += mViewModel.resultSubject.hide().observeOn(SchedulerProvider.mainThread()).doOnNext {
            ToastUtils.showToast(requireContext(), getString(R.string.email_change_success))
            requireActivity().finish()
        }.subscribe()
        disposables += mViewModel.progressSubject.hide().observeOn(SchedulerProvider.mainThread()).doOnNext {
            // Errors are handled by step: each step undoes its own loading spinner and shows a
            // message built from the error's desc and code, and errors in any other state are
            // ignored.
            when (mViewModel.emailState.value) {
                EmailState.INPUT_EMAIL -> {
                    mInputEmailRoot.emailLoadingProgress.isVisible = false
                    mInputEmailRoot.btnSendCode.isClickable = true
                    mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                    ToastUtils.showToast(
                        requireContext(),
                        AppUtils.getErrorMessage(requireContext(), it.desc, it.code)
                    )
                }

                EmailState.VERIFY_CODE -> {
                    mVerifyCodeRoot.continueLoadingProgress.isVisible = false
                    mVerifyCodeRoot.btnContinue.isClickable = true
                    // Paint the code field red for this error code
                    if (it.code == 9055) {
                        mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                        mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                    }
                    ToastUtils.showToast(
                        requireContext(),
                        AppUtils.getErrorMessage(requireContext(), it.desc, it.code)
                    )
                }

                else -> {}
            }
        }.subscribe()
    }

}
