/*
 * Shows Google Play products in a three-column grid and passes the user's choice to the hosting
 * activity. onAttach sets the view model's channel, starts loading products, and keeps the
 * activity as mPayListener when it implements PaymentListener. onViewCreated then binds the views,
 * adds a header and footer, and subscribes to productList() and state(), so results reach the
 * screen only after the views exist. Taps on a product or on the restore label go through
 * mPayListener, and the footer link opens the Unicorn service screen. Every Rx subscription here
 * is bound to scopeProvider through autoDisposable.
 */
package com.dalnetec.i18n.app.ui.billing

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.widget.GridSpacingItemDecoration
import com.norleren.comic.app.widget.StateView
import com.norleren.comic.presentation.component.pay.PurchaseProductViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.uber.autodispose.autoDisposable

import core.ui.kit.android.view.utils.UiUtils

import dmw.mangacat.app.R

import io.reactivex.android.schedulers.AndroidSchedulers

import kotterknife.bindView

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import shared.comic.app.component.dialog.LoadingDialog
import shared.comic.app.component.pay.PaymentListener
import shared.comic.app.component.text.ColorClickableSpan
import shared.comic.app.di.purchaseModule

class GooglePlayFragment : BaseFragment() {

    companion object {
    }

    /**
     * Resolved lazily from the parent container plus purchaseModule, so mViewModel below comes
     * from this combined graph on first access.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(purchaseModule)
    }

    val mViewModel: PurchaseProductViewModel by instance()

    override val layoutId: Int = R.layout.purchase_list_frag

    /**
     * Stays null when the host activity does not implement PaymentListener; every use goes through
     * ?., so purchase and restore taps then do nothing.
     */
    var mPayListener: PaymentListener? = null

    val mViewState: StateView by bindView(R.id.purchase_status)
    val mToolbar: Toolbar by bindView(R.id.toolbar)
    val mRecyclerView: RecyclerView by bindView(R.id.purchase_list)
    val mTvRestore: TextView by bindView(R.id.tv_restore)

    lateinit var mSkuAdapter: PurchaseConfigAdapter

    lateinit var mInstructions: TextView
    lateinit var mLoadingDialog: LoadingDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The channel is set before loadProducts() so that the load runs for the Google Play
        // channel.
        mViewModel.channel = "googleplay"
        mViewModel.loadProducts()
        if (context is PaymentListener) {
            mPayListener = context
            "mPayListener:${mPayListener?.isReady()}"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mToolbar.title = getString(R.string.google_play_billing_title)

        mSkuAdapter = PurchaseConfigAdapter()
        // Three columns, with 8dp spacing converted to pixels for the item decoration.
        mRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mRecyclerView.addItemDecoration(
                GridSpacingItemDecoration(1, UiUtils.dpToPx(8f).toInt(), true)
        )
        mRecyclerView.adapter = mSkuAdapter

        val header = layoutInflater.inflate(R.layout.cat_purchase_header, mRecyclerView, false)
        val footer = layoutInflater.inflate(R.layout.cat_purchase_footer, mRecyclerView, false)

        header.findViewById<View>(R.id.purchase_header_card_group)
        header.findViewById<ImageView>(R.id.purchase_header_image)
        header.findViewById<TextView>(R.id.purchase_header_hint)
        mInstructions = footer.findViewById(R.id.tv_instructions)

        mSkuAdapter.setHeaderView(header)
        mSkuAdapter.setFooterView(footer)
        mSkuAdapter.setHeaderFooterEmpty(true, true)
        // The state view shows loading until productList() emits below; the retry listener reloads
        // through the same view model.
        mViewState.loading("")

        mRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val productDetail = mSkuAdapter.data[position]
                val productId = productDetail.productId
                // Quantity is fixed at 1, and the channel string matches the one set in onAttach.
                mPayListener?.purchase(productDetail.productId, 1, "googleplay")
            }
        })

        mToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        run {
            val text = getString(R.string.purchase_hint_footer1)
            // The clickable range covers the four characters that end just before the last one;
            // for a 20-character string that is indices 15 to 18.
            val start = text.length - 5
            val end = text.length - 1
            // The same colour value is passed for both colour arguments.
            val textStyle = object : ColorClickableSpan(Color.parseColor("#F65165"), Color.parseColor("#F65165"), true) {
                override fun onClick(view: View) {
                    // Clicking builds a ConsultSource from the app name and opens the Unicorn
                    // service activity titled with title_service_online.
                    val info = ConsultSource(
                            getString(R.string.app_name),
                            getString(R.string.app_name),
                            "test"
                    )
                    Unicorn.openServiceActivity(
                            requireActivity(),
                            getString(R.string.title_service_online),
                            info
                    )
                }
            }
            val span = SpannableStringBuilder(text).apply {
                setSpan(textStyle, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // LinkMovementMethod is needed for the span's onClick to receive taps inside a
            // TextView.
            mInstructions.movementMethod = LinkMovementMethod.getInstance()
            mInstructions.text = span
        }

        mTvRestore.clicks()
                .doOnNext {
                    // Each tap on the restore label asks the host to query existing purchases.
                    mPayListener?.queryPurchase()
                }
                .autoDisposable(scopeProvider)
                .subscribe()
        mLoadingDialog = LoadingDialog(requireContext())
        mViewState.setOnRetryListener { mViewModel.loadProducts() }

        mViewModel.productList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // An empty list switches the state view to the empty image and text. In either
                    // case the adapter data is replaced, so an empty result also clears products
                    // shown earlier.
                    if (it.data.isEmpty()) {
                        mViewState.error(R.drawable.ic_empty_common, getString(R.string.view_status_empty))
                    } else {
                        mViewState.content()
                    }
                    mSkuAdapter.setNewData(it.data)
                }
                .autoDisposable(scopeProvider)
                .subscribe()

        mViewModel.state()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Every emission of state(), whatever its value, dismisses the loading dialog.
                    mLoadingDialog.dismiss()
                }
                .autoDisposable(scopeProvider)
                .subscribe()
    }

}
