/*
 * Builds one row per CallInfo, showing its phone number and SMS text with numbered call, edit and
 * delete buttons. Edit opens a prefilled dialog; OK writes the new values into the same object,
 * saves the whole list and redraws. Delete asks for confirmation, removes the entry through the
 * adapter and saves. The adapter is built on infos, so changes made through it and the list that
 * is saved are the same data.
 */
package dev.n4n5.sms2call

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import dev.n4n5.sms2call.databinding.EditCallInfoBinding
import dev.n4n5.sms2call.databinding.ListItemBinding

class CustomListAdapter(private val context:
                        Activity, private val infos: ArrayList<CallInfo>)
    : ArrayAdapter<CallInfo>(context, R.layout.list_item, infos) {

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // A fresh binding is inflated for every row, and the passed-in view is not reused.
        val binding = ListItemBinding.inflate(context.layoutInflater)

        val call: CallInfo = infos[position]

        // Labels are one-based while positions are zero-based: the row at position 0 shows its
        // buttons numbered 1.
        val position1: Int = position + 1
        binding.phoneNumber.setText(call.phoneNumber)
        binding.smsMessage.setText(call.smsMessage)

        binding.buttonCall.text = context.resources
            .getString(R.string.call_placeholder, position1)

        binding.buttonCall.setOnClickListener {
            CallMaker(context).makeCallActivity("button call", call.smsMessage)
        }

        binding.buttonEdit.text = context.resources
            .getString(R.string.edit_placeholder, position1)

        binding.buttonEdit.setOnClickListener {
            val bindingEdit = EditCallInfoBinding.inflate(context.layoutInflater)
            bindingEdit.editCallInfoSms.setText(call.smsMessage)
            bindingEdit.editCallInfoPhone.setText(call.phoneNumber)
            AlertDialog.Builder(context)
                .setTitle("Edition")
                .setView(bindingEdit.root)
                .setPositiveButton("OK") { _, _ ->
                    // Update the CallInfo object with the new values
                    updateCallInfo(call, bindingEdit)

                    // The edited CallInfo was changed in place, so infos already holds the new
                    // values when saved, and notifying redraws the rows with them.
                    CallInfo.saveAllCallInfo(context, infos)
                    notifyDataSetChanged()
                }
                .setNegativeButton("Cancel", null)
                .show()
        }

        binding.buttonDelete.text = context.resources
            .getString(R.string.delete_placeholder, position1)

        binding.buttonDelete.setOnClickListener {
            // Show an alert dialog to confirm the deletion
            AlertDialog.Builder(context)
                .setMessage("Are you sure?")
                .setPositiveButton("Yes") { _, _ ->
                    // Remove the item from the list
                    remove(call) // This removes the item from the underlying data source
                    // Save the updated list
                    CallInfo.saveAllCallInfo(context, infos)
                }
                .setNegativeButton("No", null)
                .show()
        }

        return binding.root
    }

    /**
     * Copies both text fields into the existing object without checks, so empty fields store empty
     * strings.
     */
    private fun updateCallInfo(call: CallInfo, bindingEdit: EditCallInfoBinding) {
        call.phoneNumber = bindingEdit.editCallInfoPhone.text.toString()
        call.smsMessage = bindingEdit.editCallInfoSms.text.toString()
    }

}
