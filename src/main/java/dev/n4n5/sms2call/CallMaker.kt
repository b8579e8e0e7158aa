/*
 * Turns an incoming SMS text into a call by finding the saved rule with the same text and opening
 * CallMakerActivity with that rule's number, or only logging a warning when no rule matches.
 */
package dev.n4n5.sms2call

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

class CallMaker(private val context: Context) {
    fun makeCallActivity(from: String?, smsMessage: String) {
        // The match is exact and case-sensitive, and the first matching rule wins.
        val call = CallInfo.loadAllCallInfo(context).find { it.smsMessage == smsMessage }
            ?: return writeLog("no rule for SMS from $from")
        // The context may be a receiver's
        context.startActivity(Intent(context, CallMakerActivity::class.java)
            .putExtra("phone_number", call.phoneNumber).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun makeCallTo(phoneNumber: String) {
        context.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber")))
    }

    fun writeLog(message: String) {
        Log.w("myApp", message)
    }
}
