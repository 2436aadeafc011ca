package com.belvenix.app.ui.home

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import apistandin.waitFor
import com.belvenix.app.ui.discover.assertShows
import com.belvenix.app.ui.discover.openMainTab
import com.belvenix.app.ui.home.epoxy_models.BookGridItem
import com.belvenix.app.ui.home.epoxy_models.BookRankingItem
import com.belvenix.app.ui.home.epoxy_models.GenresItem
import com.belvenix.app.ui.home.epoxy_models.HomeBannerItem
import com.belvenix.app.ui.home.epoxy_models.TitleItem
import com.belvenix.app.ui.home.tag.TagBookListActivity
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The store page draws each of the stand-in's sections in its own form (banner, titled grid, genre
 * and ranking blocks); a title's "more" link opens its more page and a book's tag chip its tag list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class HomeStorePageTest {
    @Test
    fun storePageDrawsEachSectionAndItsLinksOpenTheirPages() {
        val root = openMainTab(1)
        assertShows(root, "Featured")
        // The page's rows, each bound by the list's adapter (the list measures its rows taller than the host's screen).
        val list = root.findViewById<RecyclerView>(R.id.home_page_list)!!
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val rows = (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            holder.itemView.apply {
                measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST))
                layout(0, 0, measuredWidth, measuredHeight)
            }
        }
        val kinds: List<Class<*>> = rows.map { it.javaClass }
        for (kind in listOf<Class<*>>(HomeBannerItem::class.java, TitleItem::class.java, BookGridItem::class.java, GenresItem::class.java, BookRankingItem::class.java)) {
            assertTrue("no ${kind.simpleName} in $kinds", kind in kinds)
        }
        val texts = rows.flatMap { texts(it) }
        assertTrue("shown: $texts", texts.containsAll(listOf("Featured", "Orbit of Small Things", "Genres", "Fantasy", "Rankings", "Top Rated", "Slow Burn")))

        val app = shadowOf(RuntimeEnvironment.getApplication())
        (rows.first { it is TitleItem && "Featured" in texts(it) } as TitleItem).getChildAt(0).performClick()
        assertEquals("/more/1", waitFor { app.nextStartedActivity }.data?.path) // the link HomeMoreActivity takes (HomeMoreTest)

        rows.firstNotNullOf { find(it) { v -> v is TextView && v.text == "Slow Burn" } }.performClick()
        val tagList = waitFor { app.nextStartedActivity }
        assertEquals(TagBookListActivity::class.java.name, tagList.component?.className)
        assertEquals("slow burn", tagList.getStringExtra("keyword"))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> view.children.firstNotNullOfOrNull { find(it, match) }
        else -> null
    }
}
