package app.framework.common.ui.reader_group

import android.view.LayoutInflater
import android.view.View
import app.binding.ErrorBinding
import app.style.PageStyleHandler
import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem.PageStyle
import dmw.mangacat.app.R

/**
 * The reader's views for the pages that are not text: the loading page, the error page (its button
 * loads the page's chapter again: the page's tag is the chapter id) and the sign-in page (its button
 * opens the login screen) and the payment page of a locked chapter. Each view fills the whole page and leaves when the page view recycles it.
 */
class ReaderExtraViewFactory(private val fragment: WelvaNoFragment) : PageStyleHandler() {

    override fun applyStyle(style: PageStyle, value: Any?, view: ExtraView) {
        val layoutId = when (style) {
            PageStyle.LOADING -> R.layout.reader_loading_page_layout
            PageStyle.ERROR -> R.layout.reader_error_layout
            PageStyle.LOGIN -> R.layout.reader_login_layout
            PageStyle.PAYMENT -> R.layout.reader_payment_layout
            else -> return
        }
        val root = LayoutInflater.from(view.context).inflate(layoutId, view, false)
        when (style) {
            PageStyle.ERROR -> ErrorBinding.bind(root).errorBtn.setOnClickListener { WelvaNoFragmentExtraView8(fragment)(value) }
            PageStyle.LOGIN -> root.findViewById<View>(R.id.login_btn)?.setOnClickListener { GenerateExtraViewOpenLogin(fragment)() }
            else -> {}
        }
        view.addView(root)
        view.onRecycle = { view.removeView(root) }
    }

    /** The height of the extra view of a page of [style]: the whole page ([defValue]) for the pages above, none otherwise. */
    override fun getStyleValue(style: PageStyle, defValue: Float): Float =
        if (style == PageStyle.LOADING || style == PageStyle.ERROR || style == PageStyle.LOGIN || style == PageStyle.PAYMENT) defValue else 0f
}
