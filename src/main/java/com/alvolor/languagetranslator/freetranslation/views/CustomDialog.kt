/*
 * Wraps one shared Dialog behind a singleton. getInstance records the latest context, and
 * setContentView builds a fresh untitled, transparent, full-width Dialog on that context.
 * showDialog shows the Dialog only when the context is an Activity that is not finishing. Calls
 * have to run in the order getInstance, setContentView, showDialog, and the context and Dialog
 * live in companion fields shared by every caller.
 */
package com.alvolor.languagetranslator.freetranslation.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import com.alvolor.language.all.speech.text.gpt.R

class CustomDialog private constructor() {
    companion object {
        private var dialogUtility: CustomDialog? = null
        private var context: Context? = null
        private var dialog: Dialog? = null
        fun getInstance(ctx: Context): CustomDialog {
            // The context is replaced on every call, even when the instance already exists, so the
            // next setContentView builds its Dialog on the most recent caller's context.
            context = ctx
            if (dialogUtility == null) dialogUtility = CustomDialog()
            return dialogUtility!!
        }
    }

    fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
    }

    fun setContentView(view: View?, cancelable: Boolean): CustomDialog? {
        dialog = Dialog(context!!)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(view!!)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(cancelable)
        dialog?.window?.attributes?.windowAnimations = R.style.dialogueStyle
        return dialogUtility
    }

    fun showDialog(): Dialog? {
        if (context is Activity) {
            if (!(context as Activity).isFinishing) {
                dialog?.show()
            }
        }
        return dialog
    }

}
