/*
 * Drives a phone-based sign-in screen in three steps. The user enters a phone number and submits
 * it, and the view model's account check then switches the form to login (password only) or to
 * registration (nickname, password and SMS code). Submitting again makes the matching view model
 * call. mSubmitAction holds the current step: onSubmit reads it, the account-check subscription
 * sets it, and the phone-change subscription resets it to -1. View model results arrive as Rx
 * streams subscribed in onViewCreated and disposed with the fragment's scope, and each result is
 * reported through a snackbar.
 */
package com.norleren.comic.app.component.authorization

import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.norleren.comic.app.dialog.LoadingDialog
import com.norleren.comic.app.widget.CountDownChronometer
import com.norleren.comic.di.authorizationKodeinModule
import com.norleren.comic.presentation.component.authorization.AuthorizationViewModel
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.autoDisposable
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import k.d.d.a.g.c.x1
import l.a.b.b.g.j_2
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import t.a.i0.j.c
import java.util.concurrent.TimeUnit

class AuthorizationFragment : BaseFragment() {

    /**
     * Built on first use; it inherits the parent container's bindings and adds
     * authorizationKodeinModule, where mViewModel below is looked up.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(authorizationKodeinModule)
    }

    val mViewModel: AuthorizationViewModel by instance()

    val mPhone: EditText by c.j(this, R.id.authorization_phone)

    /**
     * 验证码View，登录不可用
     */
    val mCode: TextView by c.j(this, R.id.authorization_code)

    val mRegisterArea: View by c.j(this, R.id.authorization_register_area)
    val mNickname: EditText by c.j(this, R.id.authorization_nickname)

    /**
     * 登录时，这里是登录密码；注册时，这里是注册密码。
     */
    val mPassword: EditText by c.j(this, R.id.authorization_password)

    val mPasswordArea: View by c.j(this, R.id.authorization_password_area)

    /**
     * 显示或者隐藏密码
     */
    val mPasswordToggle: ImageView by c.j(this, R.id.authorization_password_toggle)
    /**
     * True while the password shows as plain text; onPasswordToggle flips it after swapping the
     * transformation method and icon.
     */
    private var passwordVisible: Boolean = false

    val mChronometer: CountDownChronometer  by c.j(this, R.id.countDownChronometer)

    val mSubmit: Button by c.j(this, R.id.authorization_submit)

    val mGetPassword: View by c.j(this, R.id.authorization_get_password)

    private val loadingDialog by lazy { LoadingDialog(this.requireContext()) }

    /**
     * Current step read by onSubmit: -1 is the account check, 1 is login and 0 is registration;
     * any other value makes submit do nothing.
     */
    private var mSubmitAction = -1

    /**
     * Resets the step-specific inputs but keeps the phone number, and stops the countdown so that
     * a fresh code can be requested.
     */
    fun clearInputs() {
        mPassword.text.clear()
        mNickname.text.clear()
        mCode.text = ""
        mChronometer.started = false
        mChronometer.refreshTicking()
        mChronometer.isEnabled = true
        mChronometer.text = getString(R.string.bind_phone_get_code)
    }

    @OnClick(R.id.countDownChronometer)
    fun onChronometer(view: View) {
        val phone = mPhone.text.toString()
        if (x1.H0(phone)) {
            mViewModel.getAuthCode(phone)
            // The button stays disabled until the tick listener set in onViewCreated restores it.
            view.isEnabled = false
            // The deadline is now plus 2 * 60 * 1000 = 120000 ms, a two-minute wait before another
            // request.
            mChronometer.setTime(System.currentTimeMillis() + 2 * 60 * 1000)
            mChronometer.start()
        } else {
            val text = getString(R.string.bind_phone_number_check)
            showSnackbar(text)
        }
    }

    @OnClick(R.id.authorization_password_toggle)
    fun onPasswordToggle(view: View) {
        if (passwordVisible) {
            mPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            mPasswordToggle.setImageResource(R.drawable.ic_password_invisible)
        } else {
            mPassword.transformationMethod = null
            mPasswordToggle.setImageResource(R.drawable.ic_password_visible)
        }
        passwordVisible = !passwordVisible
    }

    @OnClick(R.id.authorization_submit)
    fun onSubmit(view: View) {
        val phone = mPhone.text.toString()
        val message = when (mSubmitAction) {
            0 -> {
                // The trim drops every character up to the space code point, control characters
                // included; a 5-character password then fails the 6..16 length rule and a
                // 16-character one passes.
                val password = mPassword.text.toString().trim { it <= ' ' }
                val cleanNickname = mNickname.text.toString().trim { it <= ' ' }
                val code = mCode.text.toString().trim { it <= ' ' }
                when {
                    TextUtils.isEmpty(password) || password.length > 16 || password.length < 6 ->
                        getString(R.string.login_pwd_check)
                    // The regex rejects nicknames that begin with a digit: "9cat" fails while
                    // "cat9" passes.
                    TextUtils.isEmpty(cleanNickname) || cleanNickname.matches(Regex("^\\d+.*")) ->
                        getString(R.string.login_nick_check)
                    TextUtils.isEmpty(code) ->
                        getString(R.string.login_code_check)
                    else -> {
                        mViewModel.register(phone, password, cleanNickname, code)
                        // Returning here skips the snackbar; the outcome arrives later through the
                        // view model streams.
                        return
                    }
                }
            }
            1 -> {
                val password = mPassword.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(password)) {
                    getString(R.string.login_no_pwd_hint)
                } else {
                    mViewModel.login(phone, password)
                    return
                }
            }
            -1 -> {
                // In the check step, submit only proceeds when x1.H0(phone) is true, and the
                // answer comes back through observercheckAccount.
                if (x1.H0(phone)) {
                    mViewModel.checkUserExists(phone)
                    return
                } else getString(R.string.bind_phone_number_check)
            }
            else -> return
        }
        showSnackbar(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mChronometer.setOnChronometerTickListener(object : CountDownChronometer.ChronometerTickListener {
            override fun onChronometerTick(chronometer: CountDownChronometer) {
                // Handles a countdown that reaches zero on a tick, restoring the button the same
                // way as onChronometerCountdownEnd.
                if (chronometer.time == 0L) {
                    chronometer.isEnabled = true
                    chronometer.text = getString(R.string.bind_phone_get_code)
                }
            }

            override fun onChronometerCountdownEnd(chronometer: CountDownChronometer) {
                chronometer.isEnabled = true
                chronometer.text = getString(R.string.bind_phone_get_code)
            }
        })
        /*
         * 监听手机号修改，已进入登录或注册步骤时回到检查账号这一步
         */
        mPhone.afterTextChangeEvents()
            .skip(1)
            .filter { mSubmitAction != -1 }
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .autoDisposable(scope())
            .subscribe {
                // skip(1) drops the current text that afterTextChangeEvents emits on subscription.
                // The filter ignores edits made during the check step. debounce waits for 300 ms
                // without typing, then collapses both areas and returns to step -1.
                mRegisterArea.visibility = View.GONE
                mPasswordArea.visibility = View.GONE
                clearInputs()
                mSubmit.text = "下一步"
                mSubmitAction = -1
            }

        // throttleFirst keeps only the first tap in each 300 ms window, so repeated taps show one
        // snackbar.
        mGetPassword.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .autoDisposable(scope())
            .subscribe {
                val text = "请联系我获取登录密码"
                showSnackbar(text)
            }

        mViewModel.observerMessage()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scope())
            .subscribe {
                showSnackbar(it)
            }

        mViewModel.observerUser()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scope())
            .subscribe {
                // Any non-null data counts as success.
                val text = if (it.data != null) "登录成功" else "登录失败"
                showSnackbar(text)
            }

        mViewModel.observercheckAccount()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scope())
            .subscribe {
                // A null result is not equal to true, so it is treated as an unused phone and
                // leads to registration.
                val exists = it.data == true
                if (exists) {
                    mRegisterArea.visibility = View.GONE
                    mPasswordArea.visibility = View.VISIBLE
                    mSubmitAction = 1
                    mSubmit.text = "登录"
                } else {
                    mRegisterArea.visibility = View.VISIBLE
                    mPasswordArea.visibility = View.VISIBLE
                    mSubmitAction = 0
                    mSubmit.text = "注册"
                }

                val text = if (exists) "这个手机号用过了" else "可以注册成漫猫啦"
                showSnackbar(text)
            }
    }

    /**
     * 以默认配置创建 Snackbar，并显示它。
     */
    private fun showSnackbar(text: String) {
        j_2.m0(view, false)
        // LENGTH_INDEFINITE keeps the bar up until its confirm action is tapped or another
        // snackbar replaces it.
        Snackbar.make(mPhone, text, Snackbar.LENGTH_INDEFINITE).also {
            it.setAction(getString(R.string.confirm)) { _ ->
                it.dismiss()
            }
            it.show()
        }
    }

    override val layoutId =
        R.layout.authorization_frag
}
