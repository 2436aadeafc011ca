/*
 * Binds a phone number to the account. Both click targets first check the phone number. The
 * countdown view requests a verification code and then locks itself for two minutes. The submit
 * button sends the phone and code to the view model while a loading dialog that cannot be
 * cancelled is shown. The view model's message and bind-result streams are observed on the main
 * thread and disposed with the activity scope. Messages show a snackbar; a bind result shows a
 * snackbar and closes the screen.
 */
package com.norleren.comic.app.component.accountcenter.bindphone

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import com.norleren.comic.app.util.disbaleLoseFocus
import com.norleren.comic.app.util.isPhoneNumberValid
import com.norleren.comic.app.widget.CountDownChronometer
import com.norleren.comic.app.widget.LoadingDialog
import com.norleren.comic.di.bindPhoneKodeinModule
import com.norleren.comic.presentation.component.accountcenter.BindPhoneViewModel
import com.google.android.material.snackbar.Snackbar
import com.qingmei2.rhine.base.view.activity.BaseActivity
import com.uber.autodispose.autoDisposable

import dmw.mangacat.app.R

import io.reactivex.android.schedulers.AndroidSchedulers

import kotterknife.bindView

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class BindPhoneActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built lazily from the parent container plus bindPhoneKodeinModule, and mViewModel is
     * resolved from it on first access.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(bindPhoneKodeinModule)
    }

    override val layoutId: Int
        get() = R.layout.bind_phone_act

    private val mViewModel: BindPhoneViewModel by instance()

    private val mPhone by bindView<EditText>(R.id.bind_phone_number)
    private val mCode by bindView<EditText>(R.id.bind_code)
    private val mChronometer by bindView<CountDownChronometer>(R.id.bind_code_chronometer)
    private val mButton by bindView<Button>(R.id.bind_submit)
    private val mToolbar by bindView<Toolbar>(R.id.toolbar)

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun onClick(view: View) {
        val phone = mPhone.text.toString()
        val code = mCode.text.toString()
        // This check runs before the switch on view id, so an invalid number blocks both sending a
        // code and submitting.
        if (!phone.isPhoneNumberValid()) {
            // 输入手机号码不符要求
            view.disbaleLoseFocus(false)
            showSnackbar(getString(R.string.bind_phone_number_check))
            return
        }

        when (view.id) {
            // 获取验证码
            R.id.bind_code_chronometer -> {
                mViewModel.sendPhone(phone)
                view.isEnabled = false
                // The time is an absolute deadline, not a duration: the current epoch millis plus
                // 2 * 60 * 1000 = 120000 ms. The view stays disabled until a countdown callback
                // re-enables it.
                mChronometer.time = System.currentTimeMillis() + 2 * 60 * 1000
                mChronometer.start()
            }
            // 绑定手机号
            R.id.bind_submit -> {
                // An empty code stops here, before the loading dialog is shown, so there is no
                // dialog to dismiss.
                if (TextUtils.isEmpty(code)) {
                    // 输入验证码为空
                    view.disbaleLoseFocus(false)
                    Snackbar.make(view, getString(R.string.bind_phone_code_check), Snackbar.LENGTH_SHORT).show()
                    return
                }
                // 绑定手机号(加载动画)
                loadingDialog.show()
                mViewModel.bindPhone(phone, code)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mToolbar.title = getString(R.string.bind_phone_toolbar_title)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The user cannot close the dialog. Only showSnackbar and success dismiss it, so every
        // bind attempt depends on the view model emitting on one of the two streams.
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.loadingMsg = getString(R.string.binding_hint)

        mButton.setOnClickListener(this)
        mChronometer.apply {
            setOnClickListener(this@BindPhoneActivity)
            setOnChronometerTickListener(
                object : CountDownChronometer.ChronometerTickListener {
                    override fun onChronometerCountdownEnd(chronometer: CountDownChronometer) {
                        chronometer.isEnabled = true
                        chronometer.setText(R.string.bind_phone_get_code)
                    }

                    override fun onChronometerTick(chronometer: CountDownChronometer) {
                        // A tick that reads a time of 0L restores the button just as the end
                        // callback does.
                        if (chronometer.time == 0L) {
                            chronometer.isEnabled = true
                            chronometer.text = getString(R.string.bind_phone_get_code)
                        }
                    }
                })
        }

        // Any view-model message, such as a send or bind error, also dismisses the loading dialog
        // through showSnackbar.
        mViewModel.observerMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .autoDisposable(scopeProvider)
                .subscribe { showSnackbar(it) }

        mViewModel.observerBind()
                .observeOn(AndroidSchedulers.mainThread())
                .autoDisposable(scopeProvider)
                .subscribe { success(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        // Home closes the screen, but the superclass result is still returned for every item.
        return super.onOptionsItemSelected(item)
    }

    private fun showSnackbar(message: String?) {
        loadingDialog.dismiss()
        // The message is force-unwrapped, so a null message throws here.
        Snackbar.make(window.decorView, message!!, Snackbar.LENGTH_SHORT).show()
    }

    private fun success(success: Boolean) {
        loadingDialog.dismiss()
        // The screen closes whether binding succeeded or failed, after showing the matching fixed
        // text.
        showSnackbar(if (success) "绑定成功" else "绑定失败")
        this.finish()
    }

    companion object

}
