/*
 * Lists every phrase of Main2Activity.list_01, one row per entry using the row layout, in a bold
 * title font. Tapping a row opens NumberListActivity with that row's index.
 */
package threes.games.phongthuyso

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class ListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        val custom_font = Typeface.createFromAsset(assets, "SFUFuturaExtraBold.TTF")
        findViewById<TextView>(R.id.TitleTxt).setTypeface(custom_font)
        // The adapter takes its entries from a fresh Main2Activity instance's list_01 field. That
        // field is filled in when the object is built, so all 80 phrases show here in array order.
        findViewById<ListView>(R.id.DanhsachLbl).adapter = ArrayAdapter<String>(this,R.layout.row, Main2Activity().list_01)
        findViewById<ListView>(R.id.DanhsachLbl).setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val intent = Intent(this@ListActivity, NumberListActivity::class.java)
                // For an ArrayAdapter the item id equals the row position. NumberListActivity
                // therefore gets an index from 0 to 79 under the "id" extra.
                intent.putExtra("id",id.toInt())
                startActivity(intent)
            }
        })

    }
}
