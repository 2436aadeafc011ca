/*
 * Opens a screen that shows a genre book list. The companion `start` packs a section id, genre id,
 * class id and title into an Intent. `onCreate` reads them back and hands them, under the same
 * keys, to a `GenreListFragment` placed over the window's content view. The keys written in
 * `start`, read in `onCreate` and written to the fragment arguments must stay in step.
 */
package dmw.mangacat.app.component.novel.genrelist

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import dmw.mangacat.app.R

class GenreListActivity : AppCompatActivity() {

    companion object Launcher {
        /**
         * Extras are keyed "sectionId", "id", "class_id" and "title", and `onCreate` reads exactly
         * these names.
         */
        fun start(context: Context, section_id: Int, id: String, classId: String, title: String) {
            val intent = Intent(context, GenreListActivity::class.java)
            intent.putExtra("sectionId", section_id)
            intent.putExtra("id", id)
            intent.putExtra("class_id", classId)
            intent.putExtra("title", title)

            context.startActivity(intent)
        }
    }

    var sectionId = 0
    var genreId = ""
    var classId = ""
    var title = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)

        // Missing extras fall back to 0 or an empty string, so the fragment receives all four
        // arguments either way.
        if (intent != null) {
            this.sectionId = intent.getIntExtra("sectionId", 0)
            this.genreId = intent?.getStringExtra("id") ?: ""
            this.title = intent?.getStringExtra("title") ?: ""
            this.classId = intent?.getStringExtra("class_id") ?: ""
        }
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, GenreListFragment().apply {
                arguments = Bundle().apply {
                    putInt("sectionId", this@GenreListActivity.sectionId)
                    putString("id", this@GenreListActivity.genreId)
                    putString("class_id", this@GenreListActivity.classId)
                    putString("title", this@GenreListActivity.title)
                }
            })
            .commit()
    }
}
