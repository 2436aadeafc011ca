/*
 * Binds a PremiumDetail row for either of two layouts. kind decides the view type, the layout and
 * whether the description is set, so the provider built with kind 0 and the one built with kind 1
 * must stay in step with the adapter.
 */
package provider

import app.model.PremiumDetail
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import dmw.mangacat.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One row kind of PremiumListAdapter: kind 0 draws the rows without a description (view type 1),
 * kind 1 the rows with one (view type 2). The button opens the row's action through the
 * adapter's child-click listener.
 */
class PremiumItemProvider(private val kind: Int) : BaseItemProvider<PremiumDetail, BaseViewHolder>() {

    /**
     * kind 0 gives view type 1 and kind 1 gives view type 2.
     */
    override fun viewType() = kind + 1

    /**
     * Every kind other than 1 uses the plain layout.
     */
    override fun layout() = if (kind == 1) R.layout.item_premium_desc else R.layout.item_premium

    /**
     * A new formatter is made for each bound row.
     */
    override fun convert(helper: BaseViewHolder, data: PremiumDetail, position: Int) {
        // Server times are in seconds.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // An empty bookName falls back to type. The count reads remain/coin, such as 3/10.
        helper.setText(R.id.item_premium_title, data.bookName.ifEmpty { data.type })
            .setText(R.id.item_premium_num, "${data.remain}/${data.coin}")
            .setText(
                R.id.item_premium_period,
                "${format.format(Date(data.createTime * 1000L))} - ${format.format(Date(data.endTime * 1000L))}"
            )
            .setText(R.id.item_premium_button, data.buttonText)
            .setGone(R.id.item_premium_button, data.buttonText.isNotEmpty())
            .addOnClickListener(R.id.item_premium_button)
        // Only kind 1's layout is chosen for the description, so only kind 1 sets it.
        if (kind == 1) helper.setText(R.id.item_premium_desc, data.desc)
    }
}
