/*
 * Robolectric tests. One broadcasts raw SMS PDUs and follows a rule match through dialing and back
 * to MainActivity, and the other adds, edits, calls and deletes a rule through the main screen and
 * its dialogs. Launches are read off the started-activity queue, and the main looper is advanced
 * by hand.
 */
package dev.n4n5.sms2call

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import dev.n4n5.sms2call.databinding.*
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = getApplication()
    /**
     * Pops the next launched intent, or gets null when there is none, so each call sees a new
     * launch.
     */
    private fun started() = shadowOf(app).nextStartedActivity
    /**
     * Runs main-looper tasks that fall due within the given time, and 0 runs only the tasks due
     * now.
     */
    private fun idle(seconds: Long = 0) = shadowOf(getMainLooper()).idleFor(seconds, SECONDS)
    /**
     * Clicks the latest dialog's positive button, then idles so its handlers run.
     */
    private fun pressOk() = getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick().also { idle() }

    // SMS-DELIVER PDU from 1234; septets: length, GSM 7-bit text
    private fun sms(septets: String) = app.sendBroadcast(Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("format", "3gpp")
        .putExtra("pdus", arrayOf<Any>("000404812143000062216121000000$septets".hexToByteArray()))).also { idle() }

    @Test
    fun smsWithARuleTextCallsItsNumber() {
        CallInfo.saveAllCallInfo(app, arrayListOf(CallInfo("111", "hi"), CallInfo("222", "call")))
        sms("05E3309B3D07") // calls
        // A text with no rule must start nothing.
        assertEquals(null, started())
        sms("04E3309B0D") // call
        val intent = started()
        assertEquals(".CallMakerActivity 222", "${intent.component!!.shortClassName} ${intent.getStringExtra("phone_number")}")
        // Running the activity's lifecycle must place the tel: call.
        buildActivity(CallMakerActivity::class.java, intent).setup()
        assertEquals("tel:222", started().dataString)
        // Ten seconds of looper time lets a delayed step fire, which must then start MainActivity.
        idle(10)
        assertEquals(".MainActivity", started().component!!.shortClassName)
    }

    @Test
    fun ruleIsAddedEditedCalledAndDeleted() {
        val main = buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.button_add)!!.performClick()
        idle()
        // The row is bound again on each use because the list may rebuild its child views after
        // the data changes.
        fun row() = ListItemBinding(main.findViewById<ViewGroup>(R.id.list)!!.getChildAt(0))
        row().buttonEdit.performClick()
        EditCallInfoBinding(getLatestDialog().window!!.decorView).run { editCallInfoPhone.setText("333"); editCallInfoSms.setText("ring") }
        pressOk()
        // single() also checks that the add left exactly one stored rule.
        CallInfo.loadAllCallInfo(app).single().run { assertEquals("333 ring", "$phoneNumber $smsMessage") }
        assertEquals("333", row().phoneNumber.text.toString())
        row().buttonCall.performClick()
        assertEquals("333", started().getStringExtra("phone_number"))
        row().buttonDelete.performClick()
        pressOk()
        assertEquals(0, CallInfo.loadAllCallInfo(app).size)
    }
}
