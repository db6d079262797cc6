/*
 * A View extension that shows the soft keyboard on an input field.
 */
package jp.co.qualatro.rgra.common.extension

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Moves the focus to this view and opens the soft keyboard for it.
 */
fun View.requestFocusWithKeyboard() {
    // requestFocus returns false for a view that cannot take focus, and then no keyboard is
    // requested.
    if (requestFocus()) {
        context.getSystemService(InputMethodManager::class.java)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
