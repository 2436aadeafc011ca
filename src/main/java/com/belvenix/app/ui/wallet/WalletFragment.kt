/*
 * Shows the user's coin, voucher and gem balances and opens the top-up, payment-history, premium
 * and unlock-record screens. Each click is an RxBinding stream throttled to one per 300 ms and
 * held in a CompositeDisposable together with the user subscription. Balances arrive from the view
 * model's user stream on the main thread, and every onResume pushes into its refresh subject so
 * the view model can load them again. The fragment reports itself to the analytics SDK as
 * "wallet".
 */
package com.belvenix.app.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.measurement.internal.z_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.payment.log.PaymentLogActivity
import com.belvenix.app.ui.payment.premium.PremiumActivity
import com.belvenix.app.ui.settings.email.changeemail.ChangeEmailViewModelFactory
import com.belvenix.app.ui.subscribe.record.SubscribeRecordActivity
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.WalletBinding
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import group.deny.highlight.Highlight
import highlight.Constraints
import highlight.HighlightParameter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.User
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class WalletFragment : BaseBindingFragment<WalletBinding>(), ScreenAutoTracker {

    /**
     * Lazy, so the ViewModel is first built when onViewCreated or onResume touches it; the
     * provider is scoped to this fragment, so it outlives configuration changes.
     */
    private val viewModel: WalletViewModel by lazy {
        ViewModelProvider(
            this,
            ChangeEmailViewModelFactory(3)
        )[WalletViewModel::class.java]
    }

    override val disposables = CompositeDisposable()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WalletBinding {
        // attachToRoot is false because the fragment manager attaches the view; the container is
        // still passed so the root's layout params resolve.
        return WalletBinding.bind(
            inflater.inflate(
                R.layout.fragment_wallet_layout,
                container,
                false
            )
        )
    }

    override fun getScreenUrl(): String {
        return "wallet"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The dollar sign is escaped so Kotlin keeps "$title" as a literal key instead of a
            // string template.
            put("\$title", "wallet")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume and on every return from a screen launched here, e.g. after a
        // top-up.
        viewModel.refresh.onNext(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        // throttleFirst lets the first tap through and drops the rest of the window: taps at 0,
        // 100 and 350 ms show the tip twice, at 0 and 350.
        disposables.add(binding.ivWalletHelp.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                Highlight(this)
                    .setHighlightParameter {
                        HighlightParameter().apply {
                            // Reads the binding again when clicked rather than using the local
                            // captured at setup.
                            highLightView = this@WalletFragment.binding!!.ivWalletHelp
                            tipsLayoutId = R.layout.pop_wallet_balance_tips_top
                            // Cleared first so only the ABOVE and ALIGN_END constraints apply.
                            constraints.clear()
                            constraints.addAll(Constraints.ABOVE + Constraints.ALIGN_END)
                            marginOffset = com.google.android.gms.ads.internal.overlay.g(
                                com.android.billingclient.api.c0_2.d(-5).toInt(),
                                com.android.billingclient.api.c0_2.d(-7).toInt(),
                                9
                            )
                        }
                    }
                    .setEnableHighlight(false)
                    .setInterceptBackPressed(true)
                    .show()
            })

        disposables.add(binding.btnTopUp.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                runIfLoggedIn {
                    startActivity(z_2.payIntent(requireContext(),"wallet"))
                }
            })

        disposables.add(binding.llTopupHistory.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                runIfLoggedIn {
                    val context = requireContext()
                    context.startActivity(Intent(context, PaymentLogActivity::class.java))
                }
            })

        disposables.add(binding.llVouchersHistory.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                runIfLoggedIn {
                    val context = requireContext()
                    context.startActivity(Intent(context, PremiumActivity::class.java))
                }
            })

        disposables.add(binding.llMyUnlock.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                runIfLoggedIn {
                    val context = requireContext()
                    context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
                }
            })

        // hide() exposes only the observable side, so this fragment cannot emit into the view
        // model's stream; observeOn is needed because setUpUser writes to views.
        disposables.add(viewModel.user.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setUpUser(it)
            })
    }

    private fun setUpUser(user: User) {
        // With no signed-in user (id 0 or below) the emission is ignored and the previous text
        // stays on screen.
        if (Injection.currentUserId() <= 0) {
            return
        }
        val binding = binding!!
        binding.tvCoinValue.text = user.coin.toString()
        // The voucher row shows premium and the gems row shows dedicatedPremium.
        binding.tvVoucherValue.text = user.premium.toString()
        binding.tvGemsValue.text = user.dedicatedPremium.toString()
    }
}
