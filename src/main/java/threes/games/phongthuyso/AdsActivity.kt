package threes.games.phongthuyso

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/**
 * Shows an interstitial from the next level button. The button stays disabled until the first load
 * finishes, whether or not it succeeded.
 */
class AdsActivity : AppCompatActivity() {
    var currentLevel: Int = 0
    var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ads)


        // Disable the next level button; clicking it tries to show an interstitial.
        findViewById<Button>(R.id.next_level_button).isEnabled = false
        findViewById<Button>(R.id.next_level_button).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                showInterstitial()
            }
        })

        // Set the current level.
        currentLevel = 1

        // Create the interstitial.
        interstitialAd = newInterstitialAd()
        loadInterstitial()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_ads, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Creates a new interstitial and sets its ad unit ID and listener.
     */
    fun newInterstitialAd(): InterstitialAd {
        return InterstitialAd(this).apply {
            adUnitId = getString(R.string.interstitial_ad_unit_id)
            adListener = object : AdListener(){
                override fun onAdLoaded() {
                    findViewById<Button>(R.id.next_level_button).isEnabled = true
                }

                // Enabled on failure too, so the button is not stuck. Clicking then does nothing,
                // because isLoaded stays false.
                override fun onAdFailedToLoad(errorCode: Int) {
                    findViewById<Button>(R.id.next_level_button).isEnabled = true
                }

                // A closed ad is replaced by a new one, so the button can show another.
                override fun onAdClosed() {
                    goToNextLevel()
                }
            }
        }
    }

    fun showInterstitial() {
        // Show the ad if it's ready.
        if (interstitialAd != null && interstitialAd!!.isLoaded) {
            interstitialAd?.show()
        }
    }

    fun loadInterstitial() {
        val adRequest = AdRequest.Builder()
            .setRequestAgent("android_studio:ad_template").build()
        // Does nothing while interstitialAd is null.
        interstitialAd?.loadAd(adRequest)
    }

    /**
     * Replaces the ad rather than reloading the old one, so the previous instance and its listener
     * are dropped.
     */
    fun goToNextLevel() {
        // Reload the ad to prepare for the level after.
        interstitialAd = newInterstitialAd()
        loadInterstitial()
    }


}
