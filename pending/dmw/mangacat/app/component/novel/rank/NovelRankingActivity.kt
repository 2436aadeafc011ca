/*
 * Hosts a `NovelRankingFragment` over the window's content view and copies the intent's
 * "section_id" extra, or 1 when it is absent, into the fragment's arguments under the same key.
 */
package dmw.mangacat.app.component.novel.rank

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import dmw.mangacat.app.R

class NovelRankingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)

        val sectionId = intent.getIntExtra("section_id", 1)
        sectionId.toString()

        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NovelRankingFragment().apply {
                arguments = Bundle().apply {
                    putInt("section_id", sectionId)
                }
            })
            .commit()
    }
}
