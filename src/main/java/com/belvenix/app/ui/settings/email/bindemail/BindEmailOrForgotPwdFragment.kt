/*
 * Runs a three-panel email form with email entry, code entry and password entry inside one
 * binding. Only the email panel shows at first, and EmailStateObserver switches panels as the
 * shared view model's state changes. Text watchers enable each panel's button as the user types.
 * Four view-model signals are observed on the main thread: errorSignal moves to VERIFY_CODE and
 * starts the resend countdown, loadingSignal locks the code panel, toastSignal closes the
 * activity, and successSignal toasts a message for the panel the state names.
 */
package com.belvenix.app.ui.settings.email.bindemail

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.binding.AccountFormBinding
import app.binding.BindEmailBinding
import app.binding.PasswordSetBinding
import app.binding.VerifyCodeBinding
import com.jakewharton.rxbinding3.widget.textChanges
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.login.email.ResendCodeTimer
import com.belvenix.app.ui.settings.email.EmailBaseFragment
import com.belvenix.app.ui.settings.email.EmailState
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.book.dao.AppUtils
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import io.reactivex.Observable
import schedulers.SchedulerProvider
import app.work.util.ParcelReader
import java.util.concurrent.TimeUnit

@SensorsDataIgnoreTrackAppViewScreen
class BindEmailOrForgotPwdFragment : EmailBaseFragment<AccountFormBinding>() {
    private lateinit var mInputEmailRoot: BindEmailBinding
    private lateinit var mVerifyCodeRoot: VerifyCodeBinding
    private lateinit var mSetPwdRoot: PasswordSetBinding

    // The three panels and the view model under the names the state observer and the click
    // listener read them by.
    val inputEmailRoot: BindEmailBinding get() = mInputEmailRoot
    val verifyCodeRoot: VerifyCodeBinding get() = mVerifyCodeRoot
    val setPwdRoot: PasswordSetBinding get() = mSetPwdRoot
    val viewModel: BindEmailViewModel get() = mViewModel

    /** The code panel, as the resend countdown reads it. */
    fun verifyCodeRoot(): VerifyCodeBinding = mVerifyCodeRoot
    /**
     * Scoped to the activity, so every fragment of that activity asking the provider for
     * BindEmailViewModel shares this instance and its state. Being lazy, it needs the fragment
     * attached before first use.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory(29))[BindEmailViewModel::class.java]
    }
    var email = ""
    var pendingCode = ""
    /**
     * Filled from the arguments in onAttach and empty when that argument is missing; the empty
     * value falls through to the default toolbar title.
     */
    var codeType = ""
    /**
     * Started only by the errorSignal handler when it enters VERIFY_CODE, and cancelled in
     * onDestroyView.
     */
    val countDownTimer = ResendCodeTimer(this, 1)
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountFormBinding {
        return AccountFormBinding.bind(inflater.inflate(R.layout.fragment_bind_email, container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here so the value is set before onViewCreated picks the toolbar title from it.
        arguments?.let {
            codeType = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled with the view so the countdown stops once its views are gone.
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // On every resume, even while another panel is showing, this waits 400 ms, then focuses
        // the email field and opens the soft keyboard on the main thread.
        Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                mInputEmailRoot.editEmail.requestFocus()
                ToastUtils.setSoftInputVisible(mInputEmailRoot.editEmail, true)
            }.subscribe().apply {
                disposables.add(this)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit panels are first assigned here, so the getters above and the resume handler
        // must not run before this point.
        mInputEmailRoot = binding.inputMailRoot
        mVerifyCodeRoot = binding.verifyCodeRoot
        mSetPwdRoot = binding.setPwdRoot
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        mVerifyCodeRoot.btnResend.paint.run {
            // Assigning the flags replaces every paint flag with underline alone, so anti-aliasing
            // is switched back on in the next line.
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
        mVerifyCodeRoot.btnResend.setOnClickListener {
            // Resend delegates to whatever listener the send-code button holds, so a resend
            // follows the same path as the first send.
            mInputEmailRoot.btnSendCode.performClick()
        }
        // "retrieve_pass" and "reset_pass" share one title, and any other value, including an
        // empty one, gets the bind title.
        binding.toolbar.title = when (codeType) {
            "bind" -> {
                getString(R.string.account_email_to_connect)
            }
            "reset_email" -> {
                getString(R.string.email_change_email)
            }
            "retrieve_pass" -> {
                getString(R.string.account_reset_password)
            }
            "reset_pass" -> {
                getString(R.string.account_reset_password)
            } else -> getString(R.string.account_email_to_connect)
        }
        // Bound to the view's lifecycle, so the observer stops when the view is destroyed.
        mViewModel.state.observe(viewLifecycleOwner, EmailStateObserver(this))

        // text change events of the email input
        mInputEmailRoot.editEmail.textChanges().doOnNext {
            it.run {
                mInputEmailRoot.clearText.visibility = if (length > 0) View.VISIBLE else View.GONE
                // Send stays disabled until ParcelReader.isValidEmail accepts the whole current
                // text.
                mInputEmailRoot.btnSendCode.isEnabled = ParcelReader.isValidEmail(this)
            }
        }.subscribe().apply {
            disposables.add(this)
        }

        // Each emission resets the send-code button to its idle label and makes it clickable
        // again. Only the first emission outside VERIFY_CODE switches the state and starts the
        // countdown, so a repeat emission while already in VERIFY_CODE does not restart the timer.
        mViewModel.errorSignal.hide().observeOn(SchedulerProvider.mainThread()).doOnNext {
            mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
            mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
            mInputEmailRoot.btnSendCode.isClickable = true
            if (mViewModel.state.value != EmailState.VERIFY_CODE) {
                mViewModel.state.value = EmailState.VERIFY_CODE
                countDownTimer.start()
            }
        }.subscribe().apply {
            disposables.add(this)
        }

        mVerifyCodeRoot.editEmailCode.textChanges().doOnNext {
            mVerifyCodeRoot.run {
                // Continue is enabled at exactly 5 characters; at 6 it is disabled again.
                btnContinue.isEnabled = it.length == 5
                // Dropping below 5 characters restores the accent colors, which undoes the color
                // set for code 9055 further down.
                if(it.length < 5) {
                    mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.colorAccent))
                    mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.colorAccent))
                }
            }
        }.subscribe().apply {
            disposables.add(this)
        }

        mViewModel.loadingSignal.hide().observeOn(SchedulerProvider.mainThread()).doOnNext {
            // Shows the spinner and blocks Continue; the successSignal handler undoes both while
            // the state is VERIFY_CODE.
            mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
            mVerifyCodeRoot.btnContinue.isClickable = false
        }.subscribe().apply {
            disposables.add(this)
        }

        mViewModel.toastSignal.hide().observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                // The two steps run in order for each emission: the complete button is restored
                // first, then the activity is finished.
                mSetPwdRoot.run {
                    completeLoadingProgress.visibility = View.GONE
                    btnComplete.isClickable = true
                }
            }.doOnNext {
                requireActivity().finish()
            }.subscribe().apply {
                disposables.add(this)
            }

        mSetPwdRoot.editPwd.textChanges().doOnNext {
            // Any non-empty password enables Complete; no length or content rule is checked here.
            mSetPwdRoot.btnComplete.isEnabled = it.isNotEmpty()
        }.subscribe().apply {
            disposables.add(this)
        }

        mViewModel.successSignal.hide().observeOn(SchedulerProvider.mainThread()).doOnNext {
            //error
            when(mViewModel.state.value) {
                EmailState.INPUT_EMAIL -> {
                    mInputEmailRoot.run {
                        emailLoadingProgress.visibility = View.GONE
                        sendStatus.text = getString(R.string.email_send_code)
                        btnSendCode.isClickable = true
                        val msg = AppUtils.getErrorMessage(
                            requireContext(),
                            it.desc,
                            it.code
                        )
                        ToastUtils.showToast(
                            requireContext(),
                            msg
                        )
                    }
                }
                EmailState.VERIFY_CODE -> {
                    //verify code
                    mVerifyCodeRoot.run {
                        continueLoadingProgress.visibility = View.GONE
                        btnContinue.isClickable = true
                        // Only for code 9055, both highlight and text of the code input switch to
                        // #FFFF6666. They stay that way until the input drops below 5 characters.
                        if (it.code == 9055) {
                            mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                            mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                        }
                        val msg = AppUtils.getErrorMessage(
                            requireContext(),
                            it.desc,
                            it.code
                        )
                        ToastUtils.showToast(
                            requireContext(),
                            msg
                        )
                    }
                }
                EmailState.RESET_PASS -> {

                    //resetPwd
                    mSetPwdRoot.run {
                        completeLoadingProgress.visibility = View.GONE
                        btnComplete.isClickable = true
                        ToastUtils.showToast(
                            requireContext(),
                            AppUtils.getErrorMessage(
                                requireContext(),
                                it.desc,
                                it.code
                            )
                        )
                    }
                }
                else -> {

                }
            }
        }.subscribe().apply {
            disposables.add(this)
        }
    }
}
