/*
 * Builds a password-entry screen in code, without a layout file, and hands the typed text back
 * through the activity result. If the user leaves without pressing OK, the default RESULT_CANCELED
 * comes back with no data.
 */
package jp.co.qualatro.rgra.feature.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import jp.co.joyobank.bankingapp.R

/**
 * The password screen: returns RESULT_OK with the entered password under "keyPassword"; Back
 * cancels.
 */
class PasswordActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val password = EditText(this).apply {
            // The password variation masks the characters and needs TYPE_CLASS_TEXT alongside it
            // to take effect.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setHint(R.string.password)
        }
        val ok = Button(this).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                // An empty field still returns RESULT_OK, with an empty string as the password.
                setResult(RESULT_OK, Intent().putExtra("keyPassword", password.text.toString()))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(password)
            addView(ok)
        })
    }

    companion object {
        /**
         * The intent action under which this screen is started.
         */
        const val ACTION_INPUT_PASSWORD = "jp.co.qualatro.rgra.action.INPUT_PASSWORD"
    }
}
