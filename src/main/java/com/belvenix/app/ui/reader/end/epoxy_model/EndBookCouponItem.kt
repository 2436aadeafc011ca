/*
 * Binds one end-page dedicated-coupon row from dedicatedData: the book's cover and name, the
 * event's prize value formatted into the end_book_coupon_content text, and a button labelled by
 * the selected flag. Both lateinit properties must be set before bind runs, or reading them
 * throws.
 */
package com.belvenix.app.ui.reader.end.epoxy_model

import android.view.View
import android.widget.TextView
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.binding.EndCouponBinding
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.belvenix.app.ui.reader.end.Function1Consumer as LambdaConsumer
import dmw.mangacat.app.R
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import app.model.DedicatedData
import theme.select.NightTheme
import image.CoverImageTransform
import com.jakewharton.rxbinding2.view.RxView as ViewClicks

abstract class EndBookCouponItem : ViewBindingEpoxyModelWithHolder<EndCouponBinding>() {
	lateinit var dedicatedData: DedicatedData
	lateinit var listener: () -> Unit

	override fun EndCouponBinding.bind() {
		val requestManager = Glide.with(bookCover)
		val coverRequest = requestManager.load(dedicatedData.book.bookCover)
		val imageTransform = CoverImageTransform()
		imageTransform.transition(NightTheme())
		coverRequest.transition(imageTransform)
			.apply(JsonWriteHelper.requestOptionsFor(R.drawable.place_holder_cover).error(R.drawable.default_cover))
			.into(bookCover)
		val book = dedicatedData.book
		bookName.text = book.bookName
		val rootView: View = root
		val template: String = rootView.context.getString(R.string.end_book_coupon_content)
		val content = JsonWriteHelper.formatArgs(arrayOf<Any?>(dedicatedData.event.prizeValue), 1, template, "format(...)")
		gems.text = content
		// When selected is true the button reads as start reading, otherwise as claim; the same
		// listener runs in both cases.
		val claimed = dedicatedData.selected
		val buttonText = rootView.context.getString(if (claimed) R.string.detail_start_reading else R.string.claim)
		val couponButton: TextView = button
		couponButton.text = buttonText
		// throttleFirst lets the first tap through and drops the rest for one second: taps at 0 ms
		// and 600 ms call listener once, and a tap at 1200 ms calls it again.
		val clickLimiter = ViewClicks.clicks(couponButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
		clickLimiter.subscribe(LambdaConsumer(14) { _ -> listener() }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
	}
}
