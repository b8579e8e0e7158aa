/*
 * Places a call to the number passed in the launching intent, then shows a screen whose button
 * closes it. If the button is not pressed, a delayed task finishes this activity and opens
 * MainActivity. Both actions share the one Handler and Runnable, so the button cancels the pending
 * return before finishing.
 */
package dev.n4n5.sms2call

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import dev.n4n5.sms2call.databinding.ActivityCallBinding

class CallMakerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The intent must carry an extras bundle, or the !! throws; a bundle without the key
        // yields null, which is handled below.
        val phoneNumberRaw: String? = intent.extras!!.getString("phone_number")
        // On a missing number the method logs and returns before the call, the timer and the
        // button listener are set up.
        if (phoneNumberRaw == null) {
            CallMaker(this).writeLog("CallMakerActivity(): bad phone_number received")
            return
        }

        CallMaker(this).makeCallTo(phoneNumberRaw)

        val activity: Activity = this
        // Create an anonymous class to start MainActivity
        val timer = object : Runnable {
            override fun run() {
                val startMain = Intent(activity, MainActivity::class.java)
                activity.finish()
                activity.startActivity(startMain)
            }
        }

        // Go back to MainActivity after 10 seconds
        val handler = Handler(Looper.getMainLooper())
        // After 10000 ms (10 s) MainActivity opens, unless the button has closed this activity.
        handler.postDelayed(timer, 10000)

        binding.button.setOnClickListener {
            // Removing the pending runnable stops it from reopening MainActivity after the user
            // has already closed this screen.
            handler.removeCallbacks(timer)
            activity.finish()
        }
    }
}
