/*
 * Runs the main screen. The user types a number, and my_action reduces it modulo 80 to pick one
 * phrase from list_01 and show it. A banner and a full-screen interstitial load alongside. The
 * interstitial lives in mInterstitialAd: loadInterstitial must run before showInterstitial can
 * display anything, and closing an ad starts a fresh load. mycount limits analyses to trying an
 * interstitial on every third call. The list button tries one on every press after opening
 * ListActivity.
 */
package threes.games.phongthuyso

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

class Main2Activity : AppCompatActivity() {

    /**
     * Counts my_action calls since the last interstitial attempt. It cycles 0, 1, 2 and resets on
     * the third call.
     */
    var mycount = 0
    /**
     * Holds the current interstitial. Each load replaces it with a new instance, and it is null
     * only until onCreate calls loadInterstitial.
     */
    var mInterstitialAd: InterstitialAd? = null

    /**
     * The input number modulo 80 indexes this array, so it must keep exactly 80 entries. With
     * fewer, some inputs index out of bounds, and with more, the extra entries are never reached.
     * ListActivity also reads this array.
     */
    val list_01 = arrayOf( "Gặp nhiều xui xẻo","Thiên địa thái bình","Không phân định","Tấn tới như ý","Bệnh","Trường Thọ","Sống an nhàn dư giả","Cương nghị quyết đoán",
        "Ý Chí kiên cường","Hưng tân cúc khai","Vạn sự kết cục","Gia vận tốt","Ý chí mềm yếu","Tài chí hơn người","Nước mắt thiên nhạn","Đạt được phước thọ",
        "Quế nhân phò trợ","Vượt qua mọi khó khăn","Có chí thì nên","Đoàn tụ ông bà","Phí nghiệp vỡ vận","Minh nguyệt quay chiều","Thư thái sung sướng",
        "Mặt trời mọc","Gia môn khánh dư","Tính cách anh mẫn","Biến hóa dị kỳ","Dục vọng vô tận","Tự hòa sinh lý",
        "Dục vọng khó khăn","Chết đi sống lại","Tài dũng được chí","Ước sẽ thấy","Gia môn hưng thịnh","Gia đình tan vỡ","Bình an ôn hòa","Phong ba không ngừng",
        "Hiển đạt uy quyền","Ý chí mềm yếu","Vinh hoa phú quý","Cẩn thận đức an","Đức cao vọng trượng","10 nghề không thành","Hoa trong đêm mưa","Buồn tủi cực",
        "Sống mới vận tốt","Gặp nhiều chuyện buồn","Khai hoa nở nhụy","Lập trí","Nhiều điều xấu","Một thành một bại","Thịnh yếu xen kẽ","Biết trước được việc",
        "Nội tâm ưu sầu","Không có vận may","Ngoài tốt trong khổ","Thảm thương",
        "Cây thông trong vườn tuyết","Khổ trước khỏe sau","Mất phương hướng","Tối tăm không ánh sáng","Danh lợi đầy đủ",
        "Căn bản yếu kém","Đạt được vinh hoa phú quý","Cốt nhục chia cắt","Phú quý trường thọ","Trong ngoài không hòa nhã","Đường lợi thông suốt",
        "Lập nghiệp thương gia","Đứng ngồi không yên","Diệt vong thế hiệu","Hưởng tinh thần chịu khó","Suối vàng chờ đợi","Ý chí cao mà sức yếu",
        "Hoàn cảnh gặp bất trắc","An bình","Vĩnh biệt ngàn thu","Vui sướng cực đỉnh","Về già buồn tủi","Hồi sức")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)

        // Both font files must exist in assets. The bold face goes to the button and title, the
        // book face to the result label.
        var custom_font = Typeface.createFromAsset(assets,  "SFUFuturaExtraBold.TTF")
        findViewById<Button>(R.id.PhantichBtn).setTypeface(custom_font)
        findViewById<TextView>(R.id.TtileQueKinhDich).setTypeface(custom_font)
        custom_font = Typeface.createFromAsset(assets,  "SFUFuturaBook.TTF")
        findViewById<TextView>(R.id.GiainghiaLbl).setTypeface(custom_font)

        // The banner gets its own request, separate from the interstitial's.
        val adRequest = AdRequest.Builder().setRequestAgent("android_studio:ad_template").build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)

        // Load the first interstitial ad.
        loadInterstitial()

        findViewById<Button>(R.id.PhantichBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                my_action()
            }
        })


        findViewById<Button>(R.id.AboutBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(this@Main2Activity, AboutActivity::class.java)
                startActivity(intent)


            }
        })


        findViewById<Button>(R.id.DanhsachBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // ListActivity is started first, so a loaded interstitial appears over it. If no
                // ad is loaded, this call only starts a reload.
                callClass()
                showInterstitial()
            }
        })



        // Run the analysis when Enter or Done is pressed.
        findViewById<EditText>(R.id.SodienthoaiTxt).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // Because && binds tighter than ||, this reads as "Enter key event" or "Done
                // action". A null keyEvent with IME_ACTION_DONE still runs the analysis.
                if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    my_action()
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // also runs.
                return false
            }
        })
    }


    private fun callClass() {
        startActivity(Intent(this, ListActivity::class.java))
    }

    private fun my_action() {
        var num = 0L
        val check = findViewById<EditText>(R.id.SodienthoaiTxt).text.toString().length >0
        // Starting from zero, calls one and two raise mycount to 1 and then 2. Call three sees 2 >
        // 1, resets it and tries to show the interstitial, so attempts come on the 3rd, 6th, 9th
        // analysis and so on.
        if(mycount >1)
        {
            mycount = 0
            showInterstitial()
        }
        else
        {
            mycount +=1
        }
        if (check)
        {
            // Expects a non-negative number that fits in Long, such as a whole phone number.
            // toLong throws otherwise, and a negative value yields a negative index.
            num = findViewById<EditText>(R.id.SodienthoaiTxt).text.toString().toLong()
            // Position of the number within the 80-entry cycle.
            val stt = (num % 80).toInt()
            // For example, input 1234 gives 1234 % 80 = 34, so list_01[34] is shown. Input 80
            // wraps back to index 0.
            val result = list_01[stt]
            findViewById<TextView>(R.id.GiainghiaLbl).text = result
        }
        else
        {
            findViewById<TextView>(R.id.GiainghiaLbl).text = "MỜI NHẬP 4 SỐ CUỐI ĐIỆN THOẠI HOẶC SỐ XE"
        }
        findViewById<EditText>(R.id.SodienthoaiTxt).setText("")
        // The field is cleared, and the last number stays visible as its hint. After empty input
        // the hint is 0, because num was never reassigned.
        findViewById<EditText>(R.id.SodienthoaiTxt).setHint(num.toString())

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main2, menu)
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
     * Builds an interstitial that is not yet loaded, using the configured ad unit. Only onAdClosed
     * acts, so a failed load is not retried until the next showInterstitial call.
     */
    private fun newInterstitialAd(): InterstitialAd {
        val interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = getString(R.string.interstitial_ad_unit_id)
        interstitialAd.adListener = object : AdListener() {
            // Reloading as soon as an ad closes lets the next showInterstitial call find an ad
            // that may already be loaded.
            override fun onAdClosed() {
                tryToLoadAdOnceAgain()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
            }

            override fun onAdLoaded() {
            }
        }

        return interstitialAd
    }

    private fun loadInterstitial() {
        // Creates and loads a new interstitial.
        mInterstitialAd = newInterstitialAd()
        val adRequest = AdRequest.Builder().build()
        // The !! holds because the line above has just assigned a new instance.
        mInterstitialAd!!.loadAd(adRequest)
    }

    private fun showInterstitial() {
        // Show the ad if it's ready. Otherwise load the ad again.
        if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        } else {
            // With no ad ready, this only starts a load, and nothing is shown on this call.
            tryToLoadAdOnceAgain()
        }
    }

    private fun tryToLoadAdOnceAgain() {
        // Replaces the interstitial with a new one and loads it.
        mInterstitialAd = newInterstitialAd()
        // loadInterstitial assigns its own new instance, so the object created on the line above
        // is replaced before any load begins.
        loadInterstitial()
    }

}
