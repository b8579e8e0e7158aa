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
            for (smsMessage in Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                val strMsg: String? = smsMessage.originatingAddress
                val strbody: String? = smsMessage.messageBody
                val cm: CallMaker = CallMaker(context)
                cm.makeCallActivity(strMsg, strbody!!)
            }
            Log.w("myApp", "onReceive SMS end")
        }
    }
}
