/*
 * Shows a bottom-sheet purchase prompt for one chapter of a book and fills it from the loaded
 * subscription data. onViewCreated reads the book and chapter ids and the batch flag from the
 * arguments, starts the user and subscription loads through the view model, and then calls
 * applyTo. applyTo chooses the price texts, the strike-through original price, the pay-now state,
 * and whether the batch button and checkbox are shown. The preference key auto_cancel_ids holds a
 * JSON list of book ids. applyTo reads it to preset the checkbox, and dismiss appends the current
 * book to it when the box is left unchecked.
 */
package com.zalratec.subscribe

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import app.core.data.di.module.subscribeModule
import app.core.data.source.model.VipInfo
import app.core.data.source.model.subscribe.ChapterSubscribeInfo
import app.reader.AppPreferences
import app.reader.action.BatchClickListener
import app.reader.action.DiscountBuyClickListener
import app.reader.action.SubmitClickListener
import app.reader.action.SubscribeInfoConsumer
import app.reader.action.SurplusConsumer
import app.reader.action.UserConsumer
import com.qingmei2.rhine.base.view.dialogfragment.BaseDialogFragment
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.uber.autodispose.autoDisposable
import dmw.mangacat.app.R
import group.deny.reader.widget.PlainTextView
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import t.a.i0.j.c
import elritix.io.component.widget.IconTextView

class SubscribeDialogFragment : BaseDialogFragment() {

  /**
   * Callbacks for the dialog's owner; in this class only onDismiss is invoked, from onDestroy.
   */
  interface SubscribeListener {
    fun onDismiss()

    fun onCheckChanged(checked: Boolean, single: Boolean)

    fun onBuyDiscount()

    fun onBatchSubscribe()
  }

  /**
   * Built lazily on top of the parent container with subscribeModule added, so mViewModel is
   * resolved from it on first access.
   */
  override val kodein: Kodein = Kodein.lazy {
    extend(parentKodein)
    import(subscribeModule)
  }
  val mViewModel: SubscribeViewModel2 by instance()
  override val layoutId = R.layout.reader_dialog_subscribe
  val mButton by c.i<View>(this, R.id.subscribe_submit)
  val mBatchButton by c.i<IconTextView>(this, R.id.subscribe_batch_button)
  val mCheckBox by c.i<AppCompatCheckBox>(this, R.id.subscribe_checkbox)
  val mAbstract by c.i<PlainTextView>(this, R.id.subscribe_summary)
  val mTitle by c.i<TextView>(this, R.id.subscribe_title)
  val mDisplayPrice by c.i<TextView>(this, R.id.subscribe_display_price)
  val mDisplaySurplus by c.i<TextView>(this, R.id.subscribe_display_surplus)
  val mRealPriceView by c.i<TextView>(this, R.id.subscribe_real_price)
  val mButtonPayView by c.i<TextView>(this, R.id.subscribe_pay_now)
  val mDiscountFlagView by c.i<AppCompatImageView>(this, R.id.subscribe_discount_flag)
  val mDiscountBuyView by c.i<LinearLayout>(this, R.id.subscribe_discount_buy)
  val mDivider by c.i<View>(this, R.id.subscribe_batch_button_divider)
  val mBuyDiscountTextView by c.i<TextView>(this, R.id.subscribe_discount_buy_text)
  /**
   * Both start at -1; applyTo compares balance < subscribePrice, so while balance is still -1 any
   * price of zero or more takes the pay-now branch.
   */
  var subscribePrice = -1
  var balance = -1
  /**
   * Set in applyTo when the info type is 4; a single purchase hides the batch button, divider and
   * checkbox.
   */
  var isSingle: Boolean = false
  var subscribeInfo: ChapterSubscribeInfo? = null
  var showBatch: Boolean = false
  var vipInfo: VipInfo? = null
  /**
   * Book ids parsed from preferences; a book listed here starts with the checkbox unchecked.
   */
  var autoCancelIds: MutableList<Int>? = null
  /**
   * One lazily built instance serves both reading the id list in applyTo and writing it in
   * dismiss.
   */
  val moshi: Moshi by lazy {
    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
  }
  var listener: SubscribeListener? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val arguments = arguments
    // Without arguments, the view model ids keep their defaults and showBatch stays false.
    if (arguments != null) {
      mViewModel.bookId = arguments.getInt("book_id")
      mViewModel.chapterId = arguments.getInt("chapter_id")
      showBatch = arguments.getBoolean("showBatch")
    }
    val model = mViewModel
    // Both loads are tied to the view model's scope, and their consumers push the results into the
    // model; the user stream below is observed on the main thread and handed to SurplusConsumer
    // with this fragment.
    model.userRepo.getLoginUser()
        .doOnNext(UserConsumer(model))
        .autoDisposable(model)
        .subscribe()
    model.bookRepo.getBookSubscribe(model.bookId, model.chapterId)
        .doOnNext(SubscribeInfoConsumer(model))
        .autoDisposable(model)
        .subscribe()
    mViewModel.user()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext(SurplusConsumer(this))
        .autoDisposable(scopeProvider)
        .subscribe()
    // Requires subscribeInfo to be set by now, because !! throws otherwise; vipInfo may be null,
    // which skips the discount-status step.
    subscribeInfo!!.applyTo(vipInfo)
    mButton.setOnClickListener(SubmitClickListener(this))
    mBatchButton.setOnClickListener(BatchClickListener(this))
    mBuyDiscountTextView.setOnClickListener(DiscountBuyClickListener(this))
  }

  /**
   * Persists only when the checkbox is unchecked and the list was loaded by applyTo. The contains
   * check keeps each book id once, and checking the box again never removes an id. apply() writes
   * the whole list asynchronously.
   */
  override fun dismiss() {
    super.dismiss()
    if (!mCheckBox.isChecked) {
      autoCancelIds?.let {
        if (!it.contains(mViewModel.bookId)) {
          autoCancelIds?.add(mViewModel.bookId)
          var json =
            moshi.adapter<List<Int>>(
                Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
              .toJson(autoCancelIds)
          AppPreferences.mPreferences.edit().putString("auto_cancel_ids", json).apply()
        }
      }
    }
  }

  fun ChapterSubscribeInfo.applyTo(vip: VipInfo?) {

    vip?.let {
      if (vip.isVip && vip.expireTime > System.currentTimeMillis() / 1000) {
        updateDiscountView(0)
      } else if (!vip.isVip && vip.expireTime != 0L) {
        updateDiscountView(2)
      } else {
        updateDiscountView(1)
      }
    }

    subscribePrice = this.price
    isSingle = this.type == 4
    mBatchButton.visibility = if (isSingle) View.GONE else View.VISIBLE
    mDivider.visibility = if (isSingle) View.GONE else View.VISIBLE
    // A multi-chapter purchase still hides the batch row when the caller did not request it.
    if (!isSingle && !showBatch) {
      mBatchButton.visibility = View.GONE
      mDivider.visibility = View.GONE
    }
    // The "[]" fallback makes a missing preference parse to an empty list.
    var preferences =
      AppPreferences.mPreferences.getString("auto_cancel_ids", "[]") ?: "[]"
    autoCancelIds =
      moshi.adapter<List<Int>>(
          Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
        .fromJson(preferences) as MutableList<Int>?
    mCheckBox.isChecked = autoCancelIds?.let {
      if (it.size > 0) {
        !it.contains(mViewModel.bookId)
      } else {
        true
      }
    } ?: true
    mCheckBox.visibility = if (isSingle) View.GONE else View.VISIBLE
    if (isSingle) {
      mCheckBox.isChecked = false
    }
    mTitle.text = this.title
    mAbstract.text = this.summary
    mBuyDiscountTextView.paint.isUnderlineText = true

    // The button label depends on single versus chapter purchase, with the current price as the
    // format argument.
    if (isSingle) {
      mRealPriceView.text =
          requireContext().getString(R.string.button_text_subscribe_single, this.price)
    } else {
      mRealPriceView.text =
          requireContext().getString(R.string.button_text_subscribe_chapter, this.price)
    }
    //判断是否是优惠券购买
    if (this.price != this.originalPrice) {
      // When the price differs from the original price, the discount flag is shown and the
      // discount-buy row is hidden. Multi-chapter purchases then switch to the huiyuan label.
      mDiscountFlagView.visibility = android.view.View.VISIBLE
      mDiscountBuyView.visibility = android.view.View.GONE
      if (isSingle) {
        mRealPriceView.text =
            requireContext().getString(R.string.button_text_subscribe_single, this.price)
      } else {
        mRealPriceView.text =
            requireContext().getString(R.string.button_text_subscribe_huiyuan_chapter, this.price)
      }
    } else {
      mDiscountFlagView.visibility = android.view.View.GONE
      mDiscountBuyView.visibility = android.view.View.VISIBLE
    }
    // If the balance cannot cover the price (for example balance 5, price 8), the pay-now view
    // replaces the price button. The hint shows the current price, colored from index 5 for single
    // or index 3 otherwise to the end.
    if (this@SubscribeDialogFragment.balance < subscribePrice) {
      mButtonPayView.visibility = View.VISIBLE
      mRealPriceView.visibility = View.GONE
      if (isSingle) {
        val format =
            String.format(
                requireContext().getString(R.string.subscribe_price_hint_single), this.price)
        val builder = android.text.SpannableStringBuilder(format)
        builder.setSpan(
            android.text.style.ForegroundColorSpan(-44462),
            5,
            builder.length,
            android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mDisplayPrice.text = builder
      } else {
        val format =
            String.format(
                requireContext().getString(R.string.subscribe_price_hint_normal), this.price)
        val builder = android.text.SpannableStringBuilder.valueOf(format)
        builder.setSpan(
            android.text.style.ForegroundColorSpan(-44462),
            3,
            builder.length,
            android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mDisplayPrice.text = builder
      }
      mDisplayPrice.visibility = View.VISIBLE
    } else {
      // With enough balance, a discounted price shows the original price colored and struck
      // through from the same offsets; without a discount, the hint is hidden.
      if (this.price != this.originalPrice) {
        if (isSingle) {
          val format =
              String.format(
                  requireContext().getString(R.string.subscribe_price_hint_single),
                  this.originalPrice)
          val spannable = android.text.SpannableStringBuilder(format)
          spannable.setSpan(
              android.text.style.ForegroundColorSpan(-44462),
              5,
              spannable.length,
              android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
          spannable.setSpan(
              android.text.style.StrikethroughSpan(),
              5,
              spannable.length,
              android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
          mDisplayPrice.text = spannable
        } else {
          val format =
              String.format(
                  requireContext().getString(R.string.subscribe_price_hint_normal),
                  this.originalPrice)
          val spannable = android.text.SpannableStringBuilder(format)
          spannable.setSpan(
              android.text.style.ForegroundColorSpan(-44462),
              3,
              spannable.length,
              android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
          spannable.setSpan(
              android.text.style.StrikethroughSpan(),
              3,
              spannable.length,
              android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
          mDisplayPrice.text = spannable
        }
        mDisplayPrice.visibility = View.VISIBLE
      } else {
        mDisplayPrice.visibility = View.GONE
      }
      mButtonPayView.visibility = View.GONE
      mRealPriceView.visibility = View.VISIBLE
    }
    // Whatever updateDiscountView chose earlier, the discount-buy text ends invisible here.
    mBuyDiscountTextView.visibility = View.INVISIBLE
  }

  /**
   * Drops the title bar and pins the window to the bottom at full width before the layout is
   * inflated by the base class.
   */
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog?.window?.attributes.let {
      it?.gravity = Gravity.BOTTOM
      it?.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onDestroy() {
    // The listener hears about the dismissal before the base teardown runs.
    listener?.onDismiss()
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
    // Reapplied once the dialog is showing: full width and wrap-content height. The transparent
    // window background lets the layout draw its own.
    dialog?.let { dialog ->
      dialog.window?.let {
        it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      }
    }
    dialog?.window?.let { it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
  }

  /**
   * Status 0 hides the text, while 1 and 2 set their respective strings and show it; any other
   * value only reaches the last line, which sets the text invisible in every case.
   */
  fun updateDiscountView(status: Int) {
    mBuyDiscountTextView?.run {
      when (status) {
        0 -> visibility = View.INVISIBLE
        1 ->
            setText(requireContext().getString(R.string.text_subscribe_discount_buy)).apply {
              visibility = View.VISIBLE
            }
        2 ->
            setText(requireContext().getString(R.string.text_subscribe_discount_buy1)).apply {
              visibility = View.VISIBLE
            }
      }
    }
    mBuyDiscountTextView.visibility = View.INVISIBLE
  }

  companion object
}
