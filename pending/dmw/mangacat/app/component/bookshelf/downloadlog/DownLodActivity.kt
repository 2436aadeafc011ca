/*
 * Hosts a DownLoadLogFragment in fl_content under a toolbar whose back arrow finishes the
 * activity. The edit checkbox forwards its state to the fragment's showMultiChoice, so checking it
 * turns multi-choice mode on and unchecking turns it off.
 */
package dmw.mangacat.app.component.bookshelf.downloadlog

import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookshelf.AbsShelfFragment
import t.a.i0.j.c

class DownLodActivity : AppCompatActivity() {

  companion object {
  }

  lateinit var fragment: AbsShelfFragment
  private val mViewToolbar: Toolbar by c.g(this, R.id.toolbar)
  val mViewEdit: CheckBox by c.g(this, R.id.download_manager_edit)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_downlog)
    with(mViewToolbar) {
      setTitle(getString(R.string.center_download))
      setNavigationOnClickListener { _ ->
        finish()
      }
    }
    fragment = DownLoadLogFragment()
    with(supportFragmentManager.beginTransaction()) {
      replace(R.id.fl_content, this@DownLodActivity.fragment).commit()
    }
    // Registered only after fragment is assigned, so the lateinit field is already set whenever
    // the listener fires.
    mViewEdit.setOnCheckedChangeListener { _, isChecked ->
      fragment.showMultiChoice(isChecked)
    }
  }
}
