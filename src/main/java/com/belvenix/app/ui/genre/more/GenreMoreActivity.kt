/*
 * Hosts a GenreMoreFragment in the content frame. start packs a title and a group id into the
 * intent, and onCreate copies them into the fragment's arguments under the same keys. An extra
 * that is missing becomes an empty string.
 */
package com.belvenix.app.ui.genre.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class GenreMoreActivity : BaseActivity() {

    companion object {
        /** Opens the books of the genre group [groupId], titled [title]. */
        @JvmStatic
        fun start(context: Context, title: String, groupId: String) {
            context.startActivity(
                Intent(context, GenreMoreActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("group_id", groupId)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val title = intent.getStringExtra("title")?: ""
        val groupId = intent.getStringExtra("group_id")?: ""
        val fragment = GenreMoreFragment()
        fragment.arguments = Bundle().apply {
            putString("title", title)
            putString("group_id", groupId)
        }
        // Runs on every onCreate with no saved-state check, so any fragment already in the content
        // frame is swapped for this new instance.
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
