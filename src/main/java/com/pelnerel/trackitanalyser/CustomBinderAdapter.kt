/*
 * Lets data-binding layouts set an AppCompatButton's background from an int colour through a
 * backGroundColor attribute.
 */
package com.pelnerel.trackitanalyser

import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic

object CustomBinderAdapter {

    @BindingAdapter("backGroundColor")
    @JvmStatic
    fun setBackColor(view: AppCompatButton, color: Int) {
        view.setBackgroundColor(color)

    }

}
