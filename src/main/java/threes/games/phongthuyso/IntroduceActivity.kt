/*
 * Shows the introduction screen. Its close button opens Main2Activity and then finishes this
 * activity, so pressing Back from the main screen does not come back here.
 */
package threes.games.phongthuyso

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class IntroduceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_introduce)

        findViewById<Button>(R.id.close_btn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(this@IntroduceActivity, Main2Activity::class.java)
                startActivity(intent)
                finish()
            }
        })
    }
}
