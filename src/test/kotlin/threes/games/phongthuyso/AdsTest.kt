/*
 * Checks when screens load banners and show interstitials by running activities under Robolectric
 * and counting the lines the ad classes log under the "Ads" tag. A load here completes only when
 * the test idles the main looper, because its callback is posted there. A show logs "shown" and
 * closes the ad at once. After that, each screen is expected to replace the used ad with a new
 * one, which then needs another idle to load.
 */
package threes.games.phongthuyso

import android.content.Intent
import android.os.Looper
import android.widget.Button

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * The log is kept for the whole test, so the counts add up from activity setup onward rather
     * than per step.
     */
    private fun logged(what: String) = ShadowLog.getLogsForTag("Ads").count { it.msg.contains(what) }

    private fun finishLoads() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun mainScreenShowsInterstitialOnEveryThirdAnalysisAndOnList() {
        val main = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        finishLoads()
        assertEquals(1, logged("banner"))
        val analyse = main.findViewById<Button>(R.id.PhantichBtn)

        // Two analyses leave the count at zero and the third brings it to one, which matches a
        // show on every third analysis.
        analyse.performClick()
        analyse.performClick()
        assertEquals(0, logged("shown"))
        val first = main.mInterstitialAd
        analyse.performClick()
        assertEquals(1, logged("shown"))

        // The closed ad is replaced by a new one that loads.
        assertNotSame(first, main.mInterstitialAd)
        finishLoads()
        assertTrue(main.mInterstitialAd!!.isLoaded)

        main.findViewById<Button>(R.id.DanhsachBtn).performClick()
        assertEquals(2, logged("shown"))
    }

    @Test
    fun backFromNumberListShowsInterstitial() {
        val intent = Intent().putExtra("id", 3)
        val numbers = Robolectric.buildActivity(NumberListActivity::class.java, intent).setup().get()
        finishLoads()
        numbers.onBackPressed()
        assertTrue(numbers.isFinishing)
        assertEquals(1, logged("shown"))
    }

    @Test
    fun nextLevelButtonWaitsForFirstLoad() {
        // This uses create() without setup() so the button is seen before any posted load has run.
        val ads = Robolectric.buildActivity(AdsActivity::class.java).create().get()
        val next = ads.findViewById<Button>(R.id.next_level_button)
        assertFalse(next.isEnabled)
        finishLoads()
        assertTrue(next.isEnabled)

        next.performClick()
        assertEquals(1, logged("shown"))

        val used = ads.interstitialAd
        ads.goToNextLevel()
        assertNotSame(used, ads.interstitialAd)
        finishLoads()
        assertTrue(ads.interstitialAd!!.isLoaded)
    }
}
