/*
 * Hosts a WelfareFragment as the whole screen by replacing android.R.id.content in onCreate, with
 * no layout of its own.
 */
package dmw.mangacat.app.component.welfare

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class WelfareActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(
            android.R.id.content,
            WelfareFragment()
        ).commit()
    }
}
