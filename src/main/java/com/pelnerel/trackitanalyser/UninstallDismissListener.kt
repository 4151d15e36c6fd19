/*
 * A shared dialog click listener that only dismisses the dialog, whichever button is pressed.
 */
package com.pelnerel.trackitanalyser

import android.content.DialogInterface

internal object UninstallDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
