/*
 * Puts a NewUserWelfareFragment into the activity's content area with a replace, each time the
 * activity is created.
 */
package dmw.mangacat.app.component.newuserwelfare

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class NewUserWelfareActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NewUserWelfareFragment())
            .commit()
    }
}
