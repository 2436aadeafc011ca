/*
 * Lets the user edit and save a nickname by wiring the layout to RxJava subjects on a view model.
 * Save clicks take the trimmed text, show a hint when it is blank, and pass only non-blank values
 * to the update subject. Success on the result subject shows a toast and goes back, while an error
 * becomes a resolved message. The user subject fills the field with the current nickname. Every
 * subscription joins the fragment's disposables.
 */
package com.belvenix.app.ui.profile.nickname

import com.jakewharton.rxbinding3.view.clicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.profile.ErrorResult
import com.belvenix.app.ui.profile.ProfileDefault
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.binding.NickNameBinding
import dmw.mangacat.app.R
import errors.resolveErrorMessage
import group.deny.app.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

@SensorsDataIgnoreTrackAppViewScreen
class NickNameFragment :
  BaseBindingFragment<NickNameBinding>() {
  /**
   * The view model is created lazily on first use, after the fragment is attached.
   */
  private val _mViewModel by lazy {
    ViewModelProvider(this, DefaultViewModelFactory(18))[NickViewModel::class.java]
  }

  override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): NickNameBinding =
    NickNameBinding.bind(inflater.inflate(R.layout.nick_name_frag, group, false))

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.toolbar.setTitle(R.string.nickname_page_title)
    binding!!.toolbar.setNavigationOnClickListener(NavigateBackListener(this))

    val disposable = binding!!.save.clicks()
        .map {
          binding!!.nickName.text.trim().toString()
        }
        .doOnNext {
          // A value such as "   " trims to "", shows the hint here, and is then dropped by the
          // filter.
          if (it.trim().isBlank() || it.trim().isEmpty()) {
            ToastUtils.showToast(
              context,
              getString(R.string.nickname_input_hint)
            )
          }
        }
        .filter { !it.isBlank() }
        .doOnNext { _mViewModel.nickUpdateSubject.onNext(it) }
        .subscribe()
    disposables.add(disposable)

    // Results are moved to the main thread because the handlers show toasts and trigger
    // navigation.
    val msg = _mViewModel.resultSubject.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          when (it) {
            is ProfileDefault -> {
              ToastUtils.showToast(
                context,
                getString(R.string.nickname_updated)
              )
              activity?.onBackPressed()
            }

            is ErrorResult -> {
              val message = resolveErrorMessage(requireContext(),
                message = it.message,
                code = it.code
              )
              ToastUtils.showToast(context, message)
            }
          }
        }
        .subscribe()

    // Each emitted user overwrites whatever is currently typed in the field.
    val user = _mViewModel.userSubject.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { user ->
          binding!!.nickName.setText(user.nick)
        }
        .subscribe()
    disposables.addAll(user, msg)
  }
}
