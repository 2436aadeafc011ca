/*
 * Chooses one of three fragments from the last path segment of the launching intent's data URI and
 * places it in android.R.id.content with a single replace and commit. "ranking" and "boutique"
 * open their own fragments, and any other value opens BookNavigationFragment with the segment
 * passed as its "type" argument.
 */
package dmw.mangacat.app.component.bookrecommend.booknavigation

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookrecommend.booknavigation.boutique.BoutiqueFragment
import dmw.mangacat.app.component.bookrecommend.booknavigation.navigation.BookNavigationFragment
import dmw.mangacat.app.component.bookrecommend.booknavigation.ranking.RankingFragment

class BookNavigationActivity : AppCompatActivity() {

    var roteType: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_activity_boutique)
        // A missing data URI, or a URI without path segments, leaves roteType empty, which falls
        // to the else branch.
        roteType = intent.data?.lastPathSegment ?: ""//get extra path
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Matching uses string equality, so "Ranking" would not match the first branch.
        when (roteType) {
            "ranking" -> {
                val rankingFragment = RankingFragment()
                fragmentTransaction.replace(android.R.id.content, rankingFragment)
            }
            "boutique" -> {
                val boutiqueFragment = BoutiqueFragment()
                fragmentTransaction.replace(android.R.id.content, boutiqueFragment)
            }
            else -> {
                val bookNavigationFragment = BookNavigationFragment()
                val bundle = Bundle()
                bundle.putString("type", roteType)
                bookNavigationFragment.arguments = bundle
                fragmentTransaction.replace(android.R.id.content, bookNavigationFragment)
            }
        }

        fragmentTransaction.commit()
    }
}
