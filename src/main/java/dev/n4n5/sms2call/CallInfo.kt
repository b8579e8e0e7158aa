/*
 * Stores phone-number and SMS-text pairs in private shared preferences as one JSON array of
 * two-element arrays. Saving overwrites the whole list, and loading rebuilds it in the same order,
 * or returns an empty list when nothing is saved.
 */
package dev.n4n5.sms2call

import android.content.Context
import org.json.JSONArray

class CallInfo(var phoneNumber: String, var smsMessage: String) {
    companion object {
        private fun rules(context: Context) = context.getSharedPreferences("rules", Context.MODE_PRIVATE)

        fun saveAllCallInfo(context: Context, infos: ArrayList<CallInfo>) {
            // For example, CallInfo("111", "hi") is stored as ["111","hi"].
            val json = JSONArray(infos.map { JSONArray(listOf(it.phoneNumber, it.smsMessage)) })
            rules(context).edit().putString("rules", json.toString()).apply()
        }

        fun loadAllCallInfo(context: Context): ArrayList<CallInfo> {
            val json = JSONArray(rules(context).getString("rules", "[]"))
            return ArrayList((0 until json.length()).map { json.getJSONArray(it).run { CallInfo(getString(0), getString(1)) } })
        }
    }
}
