/*
 * Wires a nickname-editing screen: a Kodein container extending the parent one supplies
 * NickNameViewModel, and onViewCreated links the submit button and two view-model streams to
 * observer objects given this fragment. Each subscription goes through AutoDispose with
 * scopeProvider, tying its disposal to the fragment's lifecycle.
 */
package com.norleren.comic.app.component.accountcenter.userinfo.nickname

import android.os.Bundle
import android.view.View

import com.norleren.comic.di.nickNameKodeinModule
import com.norleren.comic.presentation.component.accountcenter.NickNameViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.AutoDispose

import dmw.mangacat.app.R

import io.reactivex.android.schedulers.AndroidSchedulers

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class NickNameFragment : BaseFragment() {

    /**
     * Kodein.lazy defers building the container until first use, so parentKodein is read only when
     * mViewModel is first resolved.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(nickNameKodeinModule)
    }

    override val layoutId: Int = R.layout.nick_name_frag

    val mViewModel: NickNameViewModel by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Blank nicknames are reported by SubmitConsumer and dropped before submitting
        this.view?.findViewById<View>(R.id.update_nick_submit)!!
            .clicks()
            .map(ClickMapper(this))
            .doOnNext(SubmitConsumer(this))
            .filter(NotBlankFilter)
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(UpdateObserver(this))

        // Both user streams switch to the main thread before their observers run, since those
        // observers receive the fragment; RxBinding click events already arrive there.
        mViewModel.observerUser()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(UserObserver(this))

        mViewModel.observerLoginUser()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(LoginUserObserver(this))

    }

}
