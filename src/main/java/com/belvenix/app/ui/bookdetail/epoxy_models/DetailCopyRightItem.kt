package com.belvenix.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.BookDetailInfoBinding
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import java.text.DecimalFormat
import app.model.Book

class DetailCopyRightItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Invoked when the report view is clicked. The click lambda reads this property at click time,
     * so it can be assigned before or after bind.
     */
    var listenerReport : (() -> Unit)? = null

    var listener : ((Boolean) -> Unit)? = null

    /**
     * Inflated with attachToRoot false and then added by hand, so the first access to binding,
     * inside bind, is what attaches the layout.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_copy_right, this, false)
        addView(view)
        BookDetailInfoBinding.bind(view)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Must be assigned before bind; reading it while uninitialized throws.
     */
    lateinit var book: Book


    fun bind() {
        // word count shortened to K / M, with Spanish units for the "es" locale
        val wordCount = book.wordCount
        val locale = Injection.locale
        val count: Float
        val suffix: String
        // The billion branch applies only in Spanish. Elsewhere billions fall into the millions
        // branch, so 2,000,000,000 words shows as 2000M.
        if (wordCount >= 1000000000 && "es" == locale.language) {
            count = wordCount / 1e9f
            suffix = " mil millones"
        } else if (wordCount >= 1000000) {
            count = wordCount / 1e6f
            suffix = if ("es" == locale.language) " millones" else "M"
        } else if (wordCount >= 1000) {
            count = wordCount / 1000f
            suffix = if ("es" == locale.language) " mil" else "K"
        } else {
            count = wordCount.toFloat()
            suffix = ""
        }
        // The pattern keeps at most one decimal and drops a zero fraction. For example, 12345
        // words gives 12.345, formatted 12.3 plus K, and 2000000 gives 2 plus M. The separator
        // follows the default locale.
        binding.wordInfo.text =  context.resources.getString(R.string.detail_word_info,
            DecimalFormat("####.#").format(count.toDouble()).replaceFirst(Regex("\\.[0]+$"), "") + suffix)

        binding.ageInfo.text = context.getString(R.string.detail_age_info, book.ageClass)

        binding.copyrightAuthor.text =  context.getString(R.string.detail_author_info, if(book.authorName.isEmpty()) "-- --" else book.authorName)

        binding.publishInfo.text = if (book.copyright.isEmpty()) "-- --"
                else context.getString(R.string.published_info,context.getString(R.string.app_name),book.copyright)

        binding.detailBottomReportView.setOnClickListener {
            listenerReport?.invoke()
        }

        // All three conditions must hold for the original text. For example, isOriginal 1 with
        // userId 0 still picks the not-original string.
        val isOriginal = book.isOriginal == 1 && book.userId > DEFAULT_VALUE && book.authorName.isNotEmpty()
        //content
        val title = context.resources.getString(R.string.book_detail_content_tip_title)
        val content = title +
                context.resources.getString(if (isOriginal) R.string.detail_copy_right_origin else R.string.detail_copy_right_not_origin)
        val spannableString = SpannableString(content)
        // Only the first title.length characters, which are the title prefix, get the color; the
        // appended body keeps the view's default.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_22162E)),
            0,
            title.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.tvOriginDes.text = spannableString

    }
}
