/*
 * Keeps vertical drags inside the field while its text overflows: each touch tells the scrolling
 * parent whether it may intercept, then normal text-field handling runs.
 */
package com.alvolor.languagetranslator.freetranslation.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text field that scrolls its own text inside a scrolling parent: while it is touched and its
 * text can scroll, the parent does not take the gesture.
 */
class NestedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // Lifting the finger (ACTION_UP) passes false and hands later gestures back to the
            // parent; every other action, a cancel included, keeps the parent out.
            parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        }
        return super.onTouchEvent(event)
    }
}
