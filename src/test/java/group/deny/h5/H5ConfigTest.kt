/*
 * Signs a user in, so H5ConfigManager fetches and stores that user's H5 config. It then opens
 * ReaderActivity and waits until a GestureWebView appears in the reader fragment's web container.
 * The second test rewrites the stored config so each page's longest show time equals its shortest.
 * It tells Room the table changed, waits until the manager's private configs list holds the
 * rewritten page, and requires the reader to open with no unhandled error.
 */
package group.deny.h5

import apistandin.signInByMail
import apistandin.waitFor
import apistandin.unhandledErrors
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.belvenix.app.ui.reader.ReaderActivity
import elritix.io.component.widget.GestureWebView
import group.deny.ad.manager.AdmobManager
import he.H5PageConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The H5 config's show cycle on the page that has one, the reader: a signed-in user's config shows its web view. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h320dp")
class H5ConfigTest {
    @Test
    fun theSignedInUsersH5ConfigShowsItsWebViewInTheReader() {
        // the sign-in changes the store's user: H5ConfigManager fetches and stores that user's H5 config
        signInByMail("reader-h5@example.com")
        // the stand-in's config has one page, shown 2 s after the config arrives: the cycle's show turn adds the web view
        openTheReaderUntilItsWebViewShows()
    }

    private fun openTheReaderUntilItsWebViewShows() {
        val app = RuntimeEnvironment.getApplication()
        // start only records the intent on the application's shadow; buildActivity below runs the
        // activity from that same intent and its extras.
        ReaderActivity.start(app, 101, 101001, "catalog")
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // single fails the test unless the reader hosts exactly one WelvaNoFragment.
        val reader = activity.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().single()
        val container = WelvaNoFragment.requireBinding(reader).webContainer
        // The container's children are scanned on each try because the web view is added at show
        // time, not when the layout is inflated.
        waitFor { (0 until container.childCount).map(container::getChildAt).firstOrNull { it is GestureWebView } }
    }

    @Test
    fun aPageShownForAFixedTimeIsPickedWhenTheReaderOpens() {
        signInByMail("reader-h5-fixed-time@example.com")
        val repository = AdmobManager.adsRepository
        // Waits until the user's single H5 config row has been stored before it is rewritten.
        waitFor { repository.observeH5Configs().blockingFirst().singleOrNull() }
        // the user's page is shown for 5 s exactly: its shortest and longest show times are the same
        val database = repository.localSource.store.holder.database
        // The userId filter limits the rewrite to the signed-in user's rows.
        database.openHelper.writableDatabase.execSQL("update h5_config set maxShowTime = minShowTime where userId = ?",
            arrayOf<Any?>(repository.localSource.getUserId()))
        // Tells Room's observers the table changed, so observeH5Configs emits the rewritten rows
        // and the manager reloads them.
        database.invalidationTracker.notifyObserversByTableNames("h5_config")
        // configs is private, so reflection reads the manager's current list; the H5ConfigManager
        // object itself is passed as the receiver.
        val pages = H5ConfigManager::class.java.getDeclaredField("configs").apply { isAccessible = true }
        // The wait ends only when the manager holds exactly one page whose max and min show times
        // are equal.
        waitFor { (pages.get(H5ConfigManager) as List<*>).singleOrNull()?.takeIf { (it as H5PageConfig).maxShowTime == it.minShowTime } }
        // an error no subscriber handles would end the app on a device
        val errors = unhandledErrors {
            openTheReaderUntilItsWebViewShows()
        }
        assertEquals(emptyList<Throwable>(), errors)
    }
}
