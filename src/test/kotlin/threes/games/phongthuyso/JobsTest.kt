/*
 * Walks the app's user journeys under Robolectric: launching, analysing a number, opening the
 * about and list screens, and the options menu. Screens are chained through follow, which reads
 * the intent an activity last started and builds its target from it. The texts helpers flatten a
 * layout into the strings it shows. The analysis test pins the rule that a number's meaning is
 * list_01 at that number modulo 80.
 */
package threes.games.phongthuyso

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu

@RunWith(RobolectricTestRunner::class)
class JobsTest {

    /**
     * The walk is depth first in child order. Buttons and EditTexts are TextViews and so
     * contribute their text too, while other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Starting at the content frame means only the activity's own layout is read.
     */
    private fun texts(activity: Activity) = texts(activity.findViewById<View>(android.R.id.content))

    /** Follows the intent that the activity started last, checking the screen it names. */
    private fun <T : Activity> follow(from: Activity, screen: Class<T>): T {
        // nextStartedActivity removes the intent it returns, so consecutive follows see
        // consecutive starts.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // The same intent is passed on so that the target sees its extras.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun main() = Robolectric.buildActivity(Main2Activity::class.java).setup().get()

    /** Also the README's start command: prints what the first screen shows. */
    @Test
    fun launcherOpensIntroductionThenMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher is read from the manifest, so the test follows whichever activity is
        // declared as the entry point.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val intro = Robolectric.buildActivity(screen, launch).setup().get()
        texts(intro).forEach { println("screen: $it") }
        assertTrue(intro is IntroduceActivity)

        intro.findViewById<Button>(R.id.close_btn).performClick()
        follow(intro, Main2Activity::class.java)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun analysisShowsMeaningOfNumberModulo80() {
        val main = main()
        val field = main.findViewById<EditText>(R.id.SodienthoaiTxt)
        val meaning = main.findViewById<TextView>(R.id.GiainghiaLbl)

        // 1234 mod 80 = 34, so this is entry 34. Afterwards the field is emptied and the number
        // moves into the hint.
        field.setText("1234")
        main.findViewById<Button>(R.id.PhantichBtn).performClick()
        assertEquals("Gia đình tan vỡ", meaning.text.toString())
        assertEquals("", field.text.toString())
        assertEquals("1234", field.hint.toString())

        // The keyboard's Done action; 9999 is the last entry of the cycle.
        field.setText("9999")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(main.list_01[79], meaning.text.toString())

        // Whole phone numbers: one that float division put out of the list, one beyond Int.
        field.setText("0912345678")
        // 912345678 = 80 × 11404320 + 78, so the leading zero changes nothing and entry 78 is
        // expected.
        main.findViewById<Button>(R.id.PhantichBtn).performClick()
        assertEquals(main.list_01[78], meaning.text.toString())
        // 84912345678 = 80 × 1061404320 + 78, which gives entry 78 again, and the hint keeps all
        // eleven digits.
        field.setText("84912345678")
        main.findViewById<Button>(R.id.PhantichBtn).performClick()
        assertEquals(main.list_01[78], meaning.text.toString())
        assertEquals("84912345678", field.hint.toString())

        // With the field now empty, the prompt comes back and the hint becomes 0.
        main.findViewById<Button>(R.id.PhantichBtn).performClick()
        assertEquals("MỜI NHẬP 4 SỐ CUỐI ĐIỆN THOẠI HOẶC SỐ XE", meaning.text.toString())
        assertEquals("0", field.hint.toString())
    }

    @Test
    fun aboutButtonOpensAboutScreen() {
        val main = main()
        main.findViewById<Button>(R.id.AboutBtn).performClick()
        val about = follow(main, AboutActivity::class.java)
        assertTrue(texts(about).contains(about.getString(R.string.about_text)))
    }

    @Test
    fun listOpensNumbersThatShareAMeaning() {
        val main = main()
        main.findViewById<Button>(R.id.DanhsachBtn).performClick()
        val list = follow(main, ListActivity::class.java)
        val rows = list.findViewById<ListView>(R.id.DanhsachLbl)
        assertEquals(main.list_01.toList(), (0 until rows.adapter.count).map { rows.adapter.getItem(it) })

        // Clicking row 7 opens the number screen for meaning 7.
        rows.performItemClick(null, 7, rows.adapter.getItemId(7))
        val numbers = follow(list, NumberListActivity::class.java)
        assertEquals(main.list_01[7], numbers.findViewById<TextView>(R.id.NumberList).text.toString())
        val grid = numbers.findViewById<GridView>(R.id.grid).adapter
        // The grid holds every value from 0 to 9999 with remainder 7 (7, 87, … 9927), 125 numbers
        // in all, since 9927 + 80 = 10007 has five digits.
        assertEquals((0..124).map { 7 + 80 * it }, (0 until grid.count).map { grid.getItem(it) })
    }

    @Test
    fun optionsMenusHandleSettings() {
        // Each screen is built from an empty Intent, and both creating the menu and picking
        // settings must report true.
        for (screen in listOf(Main2Activity::class.java, NumberListActivity::class.java, AdsActivity::class.java)) {
            val activity = Robolectric.buildActivity(screen, Intent()).setup().get()
            val menu = RoboMenu(activity)
            assertTrue(activity.onCreateOptionsMenu(menu))
            assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)))
        }
    }
}
