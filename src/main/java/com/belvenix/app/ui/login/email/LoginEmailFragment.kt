/*
 * Collects an email address, enables Continue only while the text is a valid address, and reacts
 * to the view model's results. Text changes drive the field's icon, clear button and error state.
 * A send-code result opens the verify-code screen, which gets the same skip flag and the current
 * email. When that screen is popped, it calls onVerifyCallback. A login result shows either an
 * inline not-bound error or a toast. Every subscription goes into disposables, and email must
 * already hold the address when a send-code result arrives.
 */
package com.belvenix.app.ui.login.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.binding.LoginEmailBinding
import app.book.dao.AppUtils
import app.framework.common.ui.reader_group.payment.epoxy_models.TrackedClickListener as EpoxyClickListener
import util.isValidEmail
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.jakewharton.rxbinding2.widget.RxTextView
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LoginEmailFragment : BaseBindingFragment<LoginEmailBinding>() {
    val viewModel: EmailLoginViewModel by viewModels { DefaultViewModelFactory(11) }
    /**
     * Read once, on first use; missing arguments or a missing key both give false.
     */
    private val showSkip by lazy { arguments?.getBoolean(ARGUMENT_SHOW_SKIP, false) ?: false }
    /**
     * Only invoked through the verify-code screen's afterPopCallback; when null, popping that
     * screen does nothing further.
     */
    var onVerifyCallback: (() -> Unit)? = null

    /** The same as [onVerifyCallback]; the sign-in screen sets it under this name. */
    var onLoginSuccess: (() -> Unit)?
        get() = onVerifyCallback
        set(value) {
            onVerifyCallback = value
        }
    /**
     * Read at the moment sendCodeSubject emits, not when the verify screen is built later, so it
     * must be set before the code is sent.
     */
    var email = ""

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): LoginEmailBinding {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        return LoginEmailBinding.bind(inflater.inflate(R.layout.fragment_login_email, parent, false))
    }

    override fun onResume() {
        super.onResume()
        // Focus the email field and open the keyboard shortly after the fragment is shown
        disposables.add(
            Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                binding.editEmail.requestFocus()
                ToastUtils.showKeyboard(binding.editEmail, true)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentLayout.setOnClickListener(EpoxyClickListener(4))
        // The navigation click listener below is still set even when the navigation icon is
        // removed here.
        if (showSkip) {
            binding.toolbar.navigationIcon = null
            binding.toolbar.inflateMenu(R.menu.login_menu)
            binding.toolbar.setOnMenuItemClickListener(LoginMenuItemClickListener(this, 0))
        }
        binding.toolbar.setNavigationOnClickListener(LoginEmailClickListener(this, 0))
        binding.clearText.setOnClickListener(LoginEmailClickListener(this, 1))
        binding.btnContinue.setOnClickListener(LoginEmailClickListener(this, 2))
        disposables.add(
            viewModel.sendCodeSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                ToastUtils.showToast(requireContext(), getString(R.string.email_verify_code_success))
                binding.loginLoadingProgress.visibility = View.GONE
                binding.btnContinue.isClickable = true
                // The verify screen is added over android.R.id.content through the activity's
                // manager, so it covers the whole activity, and the back-stack entry lets Back pop
                // it.
                requireActivity().supportFragmentManager.beginTransaction().let { ft ->
                    val emailVerify = LoginEmailVerifyCodeFragment().apply {
                        arguments = bundleOf(
                            ARGUMENT_SHOW_SKIP to showSkip,
                            ARGUMENT_EMAIL to this@LoginEmailFragment.email
                        )
                    }
                    // Chains the pop of the verify screen to this fragment's callback, which is
                    // read when the pop happens rather than captured now.
                    emailVerify.afterPopCallback = {
                        onVerifyCallback?.invoke()
                    }
                    ft.add(android.R.id.content, emailVerify, "LoginEmailVerifyCodeFragment")
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    ft.addToBackStack("LoginEmailVerifyCodeFragment")
                    ft.commit()
                }
            }
        )
        disposables.add(
            RxTextView.textChanges(binding.editEmail).subscribe {
                binding.clearText.visibility = if(it.isNotEmpty()) View.VISIBLE else View.GONE
                binding.btnContinue.alpha = if (it.isValidEmail()) 1f else 0.26f
                binding.btnContinue.isEnabled = it.isValidEmail()
                // Any edit clears the not-bound error shown by the loginSubject handler below.
                binding.tvEmailNotBindTips.visibility = View.INVISIBLE
                binding.editEmailContainer.setBackgroundResource(R.drawable.bg_email_edit)
                val icon = ContextCompat.getDrawable(
                    requireContext(),
                    if(it.isNotEmpty()) R.drawable.ic_login_email_address_focused else R.drawable.ic_login_email_address
                )
                if (icon != null) {
                    // setCompoundDrawables draws using the drawable's bounds, so without these
                    // bounds the icon would have zero size.
                    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    binding.editEmail.setCompoundDrawables(icon, null, null, null)
                }
            }
        )
        disposables.add(
            viewModel.loginSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                binding.loginLoadingProgress.visibility = View.GONE
                binding.btnContinue.isClickable = true
                // 9066: the email is not bound to an account
                if (it.code == 9066) {
                    binding.tvEmailNotBindTips.visibility = View.VISIBLE
                    binding.editEmailContainer.setBackgroundResource(R.drawable.bg_email_address_error)
                } else {
                    // For any other code, AppUtils builds the toast text from the result's desc
                    // and code.
                    ToastUtils.showToast(
                        requireContext(),
                        AppUtils.getErrorHint(requireContext(), it.desc, it.code)
                    )
                }
            }
        )
    }

    companion object {
        private const val ARGUMENT_SHOW_SKIP = "show_skip"
        const val ARGUMENT_EMAIL = "EMAIL"
    }

}
