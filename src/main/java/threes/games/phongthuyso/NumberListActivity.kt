/*
 * Shows a text picked from Main2Activity().list_01 by the "id" intent extra, with a grid of 125
 * numbers built from that same index, a banner ad, and an interstitial ad. The interstitial is
 * kept in mInterstitialAd. It starts loading in onCreate, is shown on back press if loaded, and is
 * replaced with a freshly loading one when closed or when not yet ready.
 */
package threes.games.phongthuyso

import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

private const val START_LEVEL = 1

class NumberListActivity : AppCompatActivity() {

    /**
     * Replaced by each reload, so a reference taken earlier may point to a stale ad.
     */
    var mInterstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_number_list)
        loadInterstitial();

        val typeface = Typeface.createFromAsset(assets, "SFUFuturaExtraBold.TTF")
        val myTextView = findViewById<TextView>(R.id.TieudeThongtinLbl)


        // The non-null assertion throws if the layout lacks this view.
        myTextView!!.typeface = typeface

        val myText2View = findViewById<TextView>(R.id.NumberList)

        myText2View!!.typeface = typeface


        val adRequest = AdRequest.Builder()
            .setRequestAgent("android_studio:ad_template").build()

        val adView = findViewById<AdView>(R.id.adView)
        adView.loadAd(adRequest)

        var arrlist = ArrayList<Int>()
        // A missing "id" extra falls back to 0. The value must be a valid index into list_01.
        val index = intent.getIntExtra("id", 0)
        var key : Int = 0
        findViewById<TextView>(R.id.NumberList).text = Main2Activity().list_01[index]
        // Runs for key 0 through 124. The adapter and the empty click listener are set again on
        // every pass, so only the last setting, holding all 125 values, stays.
        while (key <= 124) {
            val f = 80f
            // Each entry equals index + 80 * key. For example, index = 5 and key = 2 give
            // (0.0625 + 2) * 80 = 165.
            arrlist.add(((index / f + key) * f).toInt())
            val gridview = findViewById<GridView>(R.id.grid)
            gridview.adapter =
                ArrayAdapter(this, R.layout.row, arrlist)
            findViewById<GridView>(R.id.grid)
                .setOnItemClickListener { av, v, i, l -> }
            key++
        }
    }

    override fun onBackPressed() {
        // The activity finishes before the interstitial is shown, so the ad appears while it is
        // closing.
        finish()
        showInterstitial()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_number_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        return when (item.itemId) {
            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Load failures are ignored. Closing the ad starts a new load, so a later back press can find
     * one ready.
     */
    private fun newInterstitialAd(): InterstitialAd {
        return InterstitialAd(this).apply {
            adUnitId = getString(R.string.interstitial_ad_unit_id)
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                }

                override fun onAdClosed() {
                    tryToLoadAdOnceAgain()
                }
            }
        }
    }

    private fun loadInterstitial() {
        // isLoaded stays false until this request completes, so an early back press triggers
        // another reload instead of showing.
        mInterstitialAd = newInterstitialAd()
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd!!.loadAd(adRequest)
    }

    private fun showInterstitial() {
        // Show the ad if it's ready. Otherwise reload the ad.
        if (mInterstitialAd != null) {
            if (mInterstitialAd!!.isLoaded) {
                mInterstitialAd!!.show()
                return
            }
        }
        tryToLoadAdOnceAgain()
    }

    private fun tryToLoadAdOnceAgain() {
        // loadInterstitial replaces this instance with yet another before loading, so only that
        // second one is requested.
        mInterstitialAd = newInterstitialAd()
        loadInterstitial()
    }
}
