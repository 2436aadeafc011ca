/*
 * Checks an AdDelegateFragment's ad rules against its manager's config map. With the check_in
 * config removed, the page reports no ads. After adding a config shown a minute ago with an
 * interval of 30 and 2 shows left, the page has ads and the config is due. The same config shown
 * just now, or with no shows left, is not due. No ad is loaded, so the page is never ready.
 */
package group.deny.ad.admob

import app.model.AdConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ad manager's rules for a page's ad: a page has ads only with a config of its own (the rewards missions
 * skip the ad without one), and its config is due (its ad is loaded) once its interval has passed since the
 * last show while its show count is not used up; with no ad loaded (the ad services never fill) none is ready.
 */
@RunWith(RobolectricTestRunner::class)
class AdConfigRulesTest {
    @Test
    fun aPagesAdFollowsItsOwnConfig() {
        val delegate = AdDelegateFragment.create("check_in", "rewards")
        val manager = delegate.adManager
        manager.adConfigMap.remove("check_in")
        assertFalse(delegate.isAdEnabled())

        // lastShowTime is 60,000 ms before now and showNum is 2, so both the interval and the show
        // count allow a show.
        val shownAMinuteAgo = AdConfig("unit-check-in", "admob", "check_in", "Check in", "", 10, showNum = 2,
            interval = 30, lastShowTime = System.currentTimeMillis() - 60_000, totalNum = 5, versionId = 1, pageId = 1,
            advertisType = 1, nextAdIntervalTime = 0, loopUnit = "day", loopNum = 1)
        manager.addConfig(shownAMinuteAgo)
        assertTrue(delegate.isAdEnabled())
        assertTrue(manager.isConfigDue(shownAMinuteAgo))
        // With lastShowTime at now the interval has not passed, so the config is not due.
        assertFalse(manager.isConfigDue(shownAMinuteAgo.copy(lastShowTime = System.currentTimeMillis())))
        // With showNum at 0 the show count is used up, though the interval has passed.
        assertFalse(manager.isConfigDue(shownAMinuteAgo.copy(showNum = 0)))
        assertFalse(delegate.isPageReady("check_in"))
        // Leaves the manager without a check_in config, as the test found it after its first
        // removal.
        manager.adConfigMap.remove("check_in")
    }
}
