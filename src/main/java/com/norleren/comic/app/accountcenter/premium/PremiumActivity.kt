/*
 * Shows the gift-membership list by placing a PremiumListFragment in the window's content root.
 */
package com.norleren.comic.app.accountcenter.premium

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvenix.app.ui.payment.premium.PremiumListFragment
import dmw.mangacat.app.R

class PremiumActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_activity_premium)
        // Replacing android.R.id.content puts the fragment over the layout set just above.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, PremiumListFragment()).commit()
    }
}
