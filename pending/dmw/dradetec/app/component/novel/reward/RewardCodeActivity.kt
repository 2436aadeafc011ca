/*
 * Hosts RewardCodeFragment as the whole content view.
 */
package dmw.dradetec.app.component.novel.reward

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class RewardCodeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including recreation with saved state, so a new fragment
        // replaces whatever is in the content container.
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, RewardCodeFragment.newInstance())
                .commit()
    }
}
