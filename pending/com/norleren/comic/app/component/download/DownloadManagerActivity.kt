/*
 * Opens the download manager for one book: launch stores the id under "book_id", and onCreate
 * reads it back and fills the content root with a DownloadManagerFragment built from it.
 */
package com.norleren.comic.app.component.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class DownloadManagerActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun launch(context: Context, bookId: Int) {
            val intent = Intent(context, DownloadManagerActivity::class.java)
                .putExtra("book_id", bookId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in launch; when the extra is missing, the id falls
        // back to 0.
        val bookId = intent.getIntExtra("book_id", 0)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, DownloadManagerFragment.newInstance(bookId))
            .commit()
    }
}
