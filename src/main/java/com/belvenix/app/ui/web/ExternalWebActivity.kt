/*
 * Hosts one web fragment that fills the content view. Its url comes from the launching intent's
 * data URI "url" query parameter, or from the "url" extra when there is no data URI. Results from
 * activities launched here are handed on to that fragment, which is found by its tag.
 */
package com.belvenix.app.ui.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.gms.measurement.internal.z_2
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ExternalWebActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val externalWebFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("ExternalWebFragment")
        if (externalWebFragment != null && externalWebFragment is ExternalWebFragment) {
            val fragment = externalWebFragment
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment: Fragment? =
            supportFragmentManager.findFragmentByTag("ExternalWebFragment")
        // After recreation the fragment manager restores the tagged fragment itself, so building
        // and replacing another one here would be redundant.
        if (fragment != null && fragment.isAdded) {
            return
        }
        val data = intent.data
        val queryParameter =
            if (data == null) intent.getStringExtra("url") else data.getQueryParameter("url")
        // With no url this becomes an empty string, and the query lookups below then find nothing.
        val url: String = queryParameter ?: ""
        val uri: Uri = Uri.parse(url)
        val hasTitleStr: String? = uri.getQueryParameter("titlebar")
        val sourceBookId = Uri.parse(url).getQueryParameter("source_book_id") ?: "0"
        // For example, a url ending in ?titlebar=hide&source_book_id=12 gives hasTitle false and
        // sourceBookId "12". Any other titlebar value, or none at all, keeps the title bar, and a
        // missing book id defaults to "0".
        val hasTitle: Boolean = hasTitleStr != "hide"
        val fragment2: Fragment = z_2.newExternalWebFragment(url, 4, sourceBookId, false, hasTitle)
        val beginTransaction =
            supportFragmentManager.beginTransaction()
        beginTransaction.replace(
            android.R.id.content,
            fragment2,
            "ExternalWebFragment"
        )
        beginTransaction.commit()
    }
}
