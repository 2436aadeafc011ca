/*
 * Hosts the comment screen by reading the Book passed in the intent and placing a CommentFragment
 * built from it into the activity's content frame.
 */
package com.norleren.comic.app.component.comment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norleren.comic.domain.model.Book
import dmw.mangacat.app.R

class CommentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)
        // The "book" extra must be present and be a Book, or this cast throws.
        val book = intent.getSerializableExtra("book") as Book

        val fragment = CommentFragment.create(book)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
