/*
 * Receives broadcasts and passes the sender and body of each message in an SMS_RECEIVED intent to
 * a new CallMaker's makeCallActivity.
 */
package dev.n4n5.sms2call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.util.Log

class SmsListener : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.w("myApp", "onReceive")
        if (intent.action == "android.provider.Telephony.SMS_RECEIVED") {
            // A multipart SMS can yield several messages here, so each part gets its own
            // makeCallActivity call.
            for (smsMessage in Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                val sender: String? = smsMessage.originatingAddress
                val body: String? = smsMessage.messageBody
                // A null sender is passed on as is, but a null body throws NullPointerException.
                CallMaker(context).makeCallActivity(sender, body!!)
            }
            Log.w("myApp", "onReceive SMS end")
        }
    }
}
