// Hand-written stand-ins for the view-binding classes that Gradle generates
package dev.n4n5.sms2call.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import dev.n4n5.sms2call.R

/**
 * Looks up the button once, when the binding is built, so a missing id throws through !! at once
 * rather than later on use.
 */
class ActivityCallBinding(val root: View) {
    val button: Button = root.findViewById(R.id.button)!!
    /**
     * Inflating with a null parent means the root's layout params are not applied until the view
     * is attached.
     */
    companion object { fun inflate(inflater: LayoutInflater) = ActivityCallBinding(inflater.inflate(R.layout.activity_call, null)) }
}

/**
 * Binds one list row, so callers must build it on a view that holds all five ids.
 */
class ListItemBinding(val root: View) {
    val phoneNumber: TextView = root.findViewById(R.id.phone_number)!!
    val smsMessage: TextView = root.findViewById(R.id.sms_message)!!
    val buttonCall: Button = root.findViewById(R.id.button_call)!!
    val buttonEdit: Button = root.findViewById(R.id.button_edit)!!
    val buttonDelete: Button = root.findViewById(R.id.button_delete)!!
    companion object { fun inflate(inflater: LayoutInflater) = ListItemBinding(inflater.inflate(R.layout.list_item, null)) }
}

/**
 * Tests also wrap a dialog's decor view with it, so the lookups search the whole window.
 */
class EditCallInfoBinding(val root: View) {
    val editCallInfoPhone: EditText = root.findViewById(R.id.edit_call_info_phone)!!
    val editCallInfoSms: EditText = root.findViewById(R.id.edit_call_info_sms)!!
    companion object { fun inflate(inflater: LayoutInflater) = EditCallInfoBinding(inflater.inflate(R.layout.edit_call_info, null)) }
}
