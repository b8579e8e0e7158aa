/*
 * Lists the saved rules and adds a blank rule each time the add button is tapped, saving the whole
 * list right away.
 */
package dev.n4n5.sms2call

import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.RECEIVE_SMS
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Asks for both permissions on every launch, and the result under request code 1 is not
        // handled here.
        requestPermissions(arrayOf(RECEIVE_SMS, CALL_PHONE), 1)
        val infos = CallInfo.loadAllCallInfo(this)
        val adapter = CustomListAdapter(this, infos)
        findViewById<ListView>(R.id.list)!!.adapter = adapter
        findViewById<View>(R.id.button_add)!!.setOnClickListener {
            adapter.add(CallInfo("", ""))
            CallInfo.saveAllCallInfo(this, infos)
        }
    }
}
