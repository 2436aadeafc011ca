/*
 * Runs a password reset screen that gathers a phone number, a new password and a verification
 * code, checks them in onClick and passes them to ChangePwdViewModel. onCreate must run before any
 * click: it sets up the toolbar, the loading dialog and the listeners, and subscribes to the view
 * model's message, change and user streams. Unless the "reset" extra is true, it first asks the
 * view model for the user. A non-empty savedPhone replaces the typed number in both the code
 * request and the reset request. showMessage closes the loading dialog that a submit opens.
 */
package com.norleren.comic.app.component.accountcenter.changepwd

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar

import com.norleren.comic.app.widget.CountDownChronometer
import com.norleren.comic.app.widget.LoadingDialog
import com.norleren.comic.di.changePwdKodeinModule
import com.norleren.comic.presentation.component.accountcenter.ChangePwdViewModel
import com.google.android.material.snackbar.Snackbar
import com.qingmei2.rhine.base.view.activity.BaseActivity
import com.uber.autodispose.autoDisposable

import d.k.a.c.e.m.o.b

import io.reactivex.android.schedulers.AndroidSchedulers

import k.d.d.a.g.c.x1

import l.a.b.b.g.j_2

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import t.a.i0.j.c

class ChangePassActivity : BaseActivity(), View.OnClickListener {

    /**
     * Extends the parent container with the change-password module, and mViewModel is resolved
     * from it on first access.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(changePwdKodeinModule)
    }

    override val layoutId: Int = dmw.dradetec.app.R.layout.change_pass_act

    val mViewModel: ChangePwdViewModel? by instance()

    val mPhone: EditText? by c.g(this, dmw.dradetec.app.R.id.change_phone_number)
    val mPassword: EditText? by c.g(this, dmw.dradetec.app.R.id.change_phone_pass)
    val mCode: EditText? by c.g(this, dmw.dradetec.app.R.id.change_code)
    val mPasswordToggle: ImageView? by c.g(this, dmw.dradetec.app.R.id.change_phone_pass_toggle)
    val mChronometer: CountDownChronometer? by c.g(this, dmw.dradetec.app.R.id.change_code_chronometer)
    val mButton: Button? by c.g(this, dmw.dradetec.app.R.id.change_submit)
    val mToolbar: Toolbar? by c.g(this, dmw.dradetec.app.R.id.toolbar)

    /**
     * Set only in onCreate; submit and showMessage dereference it with !!, so they depend on
     * onCreate having run.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * When non-empty, onClick sends this number instead of the text in mPhone.
     */
    var savedPhone: String? = null
    var isResetPending: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag defaults to false when the extra is absent, so getUser runs unless the caller
        // explicitly passes true.
        val resetPush = intent.getBooleanExtra("reset", false)
        mToolbar!!.title = getString(dmw.dradetec.app.R.string.pwd_reset)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loadingDialog = LoadingDialog(this)
        // Not cancelable, so the dialog stays up while resetPwd runs until showMessage dismisses
        // it.
        loadingDialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            message = ""
        }
        mButton!!.setOnClickListener(this)
        mChronometer!!.setOnClickListener(this)
        // Both callbacks re-enable the chronometer and restore its label, so the code button comes
        // back whether the tick sees time 0 or the countdown ends.
        mChronometer!!.setOnChronometerTickListener(object : CountDownChronometer.ChronometerTickListener {
            override fun onChronometerTick(chronometer: CountDownChronometer) {
                if (chronometer.time == 0L) {
                    chronometer.isEnabled = true
                    chronometer.text = getString(dmw.dradetec.app.R.string.bind_phone_get_code)
                }
            }

            override fun onChronometerCountdownEnd(chronometer: CountDownChronometer) {
                chronometer.isEnabled = true
                chronometer.text = getString(dmw.dradetec.app.R.string.bind_phone_get_code)
            }
        })
        if (!resetPush) {
            mViewModel!!.getUser()
        }

        // Each stream is observed on the main thread because its observer updates the UI, and
        // autoDisposable ends the subscription with scopeProvider.
        mViewModel!!.observerMessage()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(MessageObserver(this))
        mViewModel!!.observerChange()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(ChangeObserver(this))
        mViewModel!!.observerUser()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe(UserObserver(this))
        b.y(findViewById<ImageView>(com.norleren.comic.app.R.id.change_phone_pass_toggle))
            .autoDisposable(scopeProvider)
            .subscribe(PasswordToggleObserver(this))
    }

    /**
     * The phone check comes before the branch on v.id, so it guards both the submit and the code
     * request, but only while the phone field is enabled.
     */
    override fun onClick(v: View) {
        var phone = mPhone!!.text.toString()
        val password = mPassword!!.text.toString().trim()
        val code = mCode!!.text.toString()
        if (mPhone!!.isEnabled && !x1.H0(phone)) {
            j_2.m0(v, false)
            showMessage(getString(dmw.dradetec.app.R.string.bind_phone_number_check))
            return
        }
        // This override runs after the phone check, so a non-empty savedPhone is used even if the
        // typed text would have failed that check.
        if (!TextUtils.isEmpty(savedPhone)) {
            phone = savedPhone!!
        }
        when (v.id) {
            dmw.dradetec.app.R.id.change_submit -> {
                if (TextUtils.isEmpty(code)) {
                    j_2.m0(v, false)
                    showMessage(getString(dmw.dradetec.app.R.string.bind_phone_code_check))
                    return
                }
                // The length is measured after trim, so "  abc12 " counts as 5 characters and is
                // rejected.
                if (TextUtils.isEmpty(password) || password.length < 6) {
                    j_2.m0(v, false)
                    showMessage(getString(dmw.dradetec.app.R.string.pwd_check))
                    return
                }
                loadingDialog!!.show()
                mViewModel!!.resetPwd(phone, password, code)
            }
            dmw.dradetec.app.R.id.change_code_chronometer -> {
                mViewModel!!.getCode(phone)
                // Disabling the view blocks repeat code requests until the tick listener enables
                // it again.
                v.isEnabled = false
                // a new code can be requested again after two minutes
                mChronometer!!.time = System.currentTimeMillis() + 120000
                mChronometer!!.start()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow is treated like Back, and the result of super is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The dialog is dismissed on every call, including validation errors raised before it was ever
     * shown.
     */
    fun showMessage(message: String) {
        loadingDialog!!.dismiss()
        Snackbar.make(window.decorView, message, Snackbar.LENGTH_SHORT).show()
    }

    companion object
}
