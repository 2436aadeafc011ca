/*
 * Hosts the genre screen: it reads an integer section id from the launching intent and hands it,
 * in the arguments bundle, to a GenreFragment that replaces the window's content.
 */
package dmw.mangacat.app.component.novel.genre

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dmw.mangacat.app.R

class GenreActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)

        // If the intent carries no sectionId extra, this falls back to 1.
        val sectionId = intent.getIntExtra("sectionId", 1)
        supportFragmentManager.beginTransaction().replace(android.R.id.content,
                GenreFragment().apply {
                    arguments = Bundle().apply {
                        putInt("sectionId", sectionId)
                    }
                }).commit()
    }
}
