/*
 * Lets a user finish an email login by typing a code sent to the address passed in the fragment
 * arguments, with an option to request the code again. Button clicks call EmailLoginViewModel, and
 * the fragment reacts on the main thread to three of its subjects: a successful login, a resent
 * code, and a login or resend error. Every subscription goes into disposables. The show_skip
 * argument decides how the screen leaves: it either pops itself and invokes afterPopCallback, or
 * sets the activity result and finishes the activity. The resend countdown starts when the view is
 * created and again after each successful resend.
 */
package com.belvenix.app.ui.login.email

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.jakewharton.rxbinding3.widget.textChanges
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import app.book.dao.AppUtils
import app.binding.VerifyEmailCodeBinding
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.sendUserLoginBroadcast
import group.deny.app.util.showToast
import group.deny.app.util.toggleSoftInput
import group.deny.belvenix.injection.Injection
import app.navigation.DeepLinkHandler
import io.reactivex.Observable
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit
import com.belvenix.app.ui.login.LoginActivity as AuthenticationActivity

class LoginEmailVerifyCodeFragment : BaseBindingFragment<VerifyEmailCodeBinding>() {
    private val showSkip by lazy { arguments?.getBoolean("show_skip", false) ?: false }
    /**
     * The launching intent's data URI as text, or "other" if there is none; it is reported as the
     * login source in every trackLogin call below.
     */
    private val source by lazy { requireActivity().intent.data?.toString() ?: "other" }
    val email by lazy { arguments?.getString("EMAIL", "") ?: "" }
    val viewModel by viewModels<EmailLoginViewModel> { DefaultViewModelFactory(11) }
    var afterPopCallback: (() -> Unit)? = null

    /** The same as [afterPopCallback] (the name the skip menu reads). */
    var onVerifyCallback: (() -> Unit)?
        get() = afterPopCallback
        set(value) {
            afterPopCallback = value
        }
    /**
     * Created once per fragment instance, so the same timer is cancelled in onDestroyView and
     * started again in onViewCreated if the view is rebuilt.
     */
    private val countdownTimer = ResendCodeTimer(this)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VerifyEmailCodeBinding {
        return VerifyEmailCodeBinding.bind(
            inflater.inflate(
                R.layout.fragment_login_email_verify_email,
                container,
                false
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Focus the code field and open the keyboard shortly after the screen is shown
        (Observable
            .timer(400, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                binding.editEmailCode.requestFocus()
                toggleSoftInput(binding.editEmailCode, true)
            }
            .subscribe()).apply { disposables.add(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty listener still makes the content view clickable, so it takes taps itself
        // instead of letting them reach views behind it.
        binding.layoutContent.setOnClickListener { }

        if (showSkip) {
            binding.toolbar.navigationIcon = null
            binding.toolbar.inflateMenu(R.menu.login_menu)
            // Skip sets the activity's afterPopCallback to forward to this fragment's callback and
            // then pops the fragment, so the callback runs only once the activity handles the pop.
            binding.toolbar.setOnMenuItemClickListener {
                (activity as? AuthenticationActivity)?.afterPopCallback = {
                    afterPopCallback?.invoke()
                }
                Injection.navigator.pop(this, true)
                true
            }
        }

        // 设置验证码文本部分的下划线
        binding.tvResend.paint.also {
            it.flags = Paint.UNDERLINE_TEXT_FLAG
            it.isAntiAlias = true
        }
        countdownTimer.start()
        binding.tvResend.setOnClickListener {
            // Confirm is made unclickable while the resend is in flight; either sendCodeSubject or
            // loginErrorSubject makes it clickable again and hides the progress.
            binding.loginLoadingProgress.visibility = View.VISIBLE
            binding.btnConfirm.isClickable = false
            viewModel.jumpPwdLogin(requireContext(), email, "1", true, false)
        }
        binding.toolbar.setNavigationOnClickListener {
            // With skip shown there is no navigation icon, so this branch mainly applies when no
            // skip is offered, where the activity's back is used.
            if (showSkip) {
                Injection.navigator.pop(this, true)
            } else {
                (activity as? AuthenticationActivity)?.back()
            }
        }
        binding.btnConfirm.setOnClickListener {
            binding.loginLoadingProgress.visibility = View.VISIBLE
            binding.btnConfirm.isClickable = false
            viewModel.emailLogin(email, binding.editEmailCode.text.toString())
        }

        viewModel.loginSubject.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                SensorsAnalytics.completeRegistration()
                // Analytics get the user id only if a current user is available at this point; the
                // later tracking calls run either way.
                Injection.currentUser()?.let {
                    SensorsAnalytics.loginUser(requireContext(), it.id)
                }
                SensorsAnalytics.trackLogin("email", source, null, true)
                requireContext().sendUserLoginBroadcast()
                binding.btnConfirm.isClickable = true
                binding.loginLoadingProgress.visibility = View.GONE
                requireContext().showToast(getString(R.string.sign_in_successful))
                activity?.setResult(Activity.RESULT_OK)
                // A deep link that opened the login screen is handled once login succeeds.
                requireActivity().intent.data?.let {
                    DeepLinkHandler().handleUri(requireContext(), it)
                }
                // When skip is shown the fragment is popped, the keyboard is hidden and the
                // callback runs, in that order; otherwise the whole activity closes with
                // RESULT_OK.
                if (showSkip) {
                    requireActivity().supportFragmentManager.popBackStack()
                    toggleSoftInput(binding.editEmailCode, false)
                    afterPopCallback?.invoke()
                } else {
                    requireActivity().finish()
                }
            }
            .subscribe().apply { disposables.add(this) }

        // A resent code ends the resend's wait as an error does, and the countdown starts again.
        viewModel.sendCodeSubject.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                binding.loginLoadingProgress.visibility = View.GONE
                binding.btnConfirm.isClickable = true
                requireContext().showToast(getString(R.string.email_verify_code_success))
                countdownTimer.start()
            }
            .subscribe().apply { disposables.add(this) }

        // RxBinding's textChanges emits the current text on subscribe, so an empty field starts
        // with Confirm disabled and faded.
        binding.editEmailCode.textChanges()
            .doOnNext {
                binding.tvCodeErrorTips.visibility = View.GONE
                binding.btnConfirm.isClickable = true
                // Only exactly five characters enable Confirm: four characters give alpha 0.26 and
                // disabled, five give 1.0 and enabled.
                binding.btnConfirm.alpha = if (it.length == 5) 1.0f else 0.26f
                binding.btnConfirm.isEnabled = it.length == 5
                // Under five characters the red error colours set by the error handler are reset
                // to the normal text colour.
                if (it.length < 5) {
                    binding.editEmailCode.setHighlightPaintColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                    binding.editEmailCode.setTextPaintColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                }
            }
            .subscribe().apply { disposables.add(this) }

        viewModel.loginErrorSubject.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                binding.loginLoadingProgress.visibility = View.GONE
                binding.btnConfirm.isClickable = true
                // Only error code 9064 shows the inline tips and turns the code text red; every
                // error still gets a toast below.
                if (it.code == 9064) {
                    binding.tvCodeErrorTips.visibility = View.VISIBLE
                    binding.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                    binding.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                }
                val error = AppUtils.getErrorHint(requireContext(), it.desc, it.code)
                requireContext().showToast(error)

                // The code gets an "n~" prefix for -1 and -2 and "s~" for anything else, so -1
                // becomes "n~-1" and 500 becomes "s~500".
                val loginEmailError = when (it.code) {
                    -1 -> "n~" + it.code
                    -2 -> "n~" + it.code
                    else -> "s~" + it.code
                }
                SensorsAnalytics.trackLogin("email", source, loginEmailError, false)
            }
            .subscribe().apply { disposables.add(this) }
    }
}
