/*
 * Hosts the comic reader screen. It reads a book id and a chapter id from the starting intent and
 * passes them as Int arguments to a new ComicReaderFragment, which fills the window's content
 * view. launch sends both ids as string extras, and onCreate and onNewIntent parse them back the
 * same way. Back presses go to that fragment whenever it is the one shown.
 */
package com.norleren.comic.app.component.reader

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

class ReaderActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, bookId: Int, chapterId: Int) {
            val intent = Intent(context, ReaderActivity::class.java)
            intent.putExtra("book_id", bookId.toString())
            intent.putExtra("chapter_id", chapterId.toString())
            context.startActivity(intent)
        }
    }

    var bookId = 0
    var chapterId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is added before super.onCreate. FLAG_SECURE keeps the window's pages out of
        // screenshots and the recent-apps preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        bookId = getBookId(intent)
        // A missing extra gives 0, but a non-numeric string makes toInt throw.
        chapterId = intent.getStringExtra("chapter_id")?.toInt() ?: 0
        val fragment = ComicReaderFragment().apply {
            arguments = Bundle().apply {
                putInt("book_id", bookId)
                putInt("chapter_id", chapterId)
            }
        }
        // replace, not add, so only one reader fragment ever sits in the content view.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent for the running activity rebuilds the fragment from scratch with the new
        // ids.
        bookId = getBookId(intent)
        chapterId = intent.getStringExtra("chapter_id")?.toInt() ?: 0
        val fragment = ComicReaderFragment().apply {
            arguments = Bundle().apply {
                putInt("book_id", bookId)
                putInt("chapter_id", chapterId)
            }
        }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    // A deep link carries the book id as its last path segment; otherwise it comes as an extra
    fun getBookId(intent: Intent): Int {
        val data: Uri? = intent.data
        if (data != null) {
            // For example, a link ending in /42 gives 42, and a non-numeric last segment gives 0.
            return data.lastPathSegment?.toIntOrNull() ?: 0
        }
        // Unlike the link path, this uses toInt, so a non-numeric extra throws instead of falling
        // back to 0.
        return intent.getStringExtra("book_id")?.toInt() ?: 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The fragment is looked up by the same container id it was placed in.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment is ComicReaderFragment) {
            fragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

}
