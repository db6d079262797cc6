/*
 * Robolectric tests that drive UpdateEmailAddressActivity through its screens as a user would:
 * entry of the new address, re-entry, confirmation, then a real PasswordActivity whose result is
 * fed back. Each helper ends by idling the main looper, so queued navigation, LiveData posts,
 * binding rebinds and dialog shows have run before the next assertion. Outcomes are read from the
 * shared view model, the application's bankServer, the dialogs found by tag, and the activity's
 * result.
 */
package jp.co.qualatro.rgra.feature.misc.email

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import jp.co.joyobank.bankingapp.R
import jp.co.qualatro.rgra.app.MainApplication
import jp.co.qualatro.rgra.common.dialog.NewProgressDialog
import jp.co.qualatro.rgra.common.dialog.ProgressDialogFragment
import jp.co.qualatro.rgra.feature.password.PasswordActivity
import jp.co.qualatro.rgra.mpp.domain.error.DialogException
import jp.co.qualatro.rgra.mpp.domain.error.MppRetryableException
import jp.co.qualatro.rgra.mpp.domain.error.MppUnretryableException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class UpdateEmailAddressActivityTest {

    /** `-DpreviousEmailAddress=...` sets the address that the screen starts with. */
    private val previous = System.getProperty("previousEmailAddress", "old@example.com")
    private val address = "new@example.com"
    private lateinit var controller: ActivityController<UpdateEmailAddressActivity>
    private val activity get() = controller.get()
    /**
     * ViewModelProvider(activity) hands back the same instance on every call while the activity
     * lives.
     */
    private val viewModel get() = ViewModelProvider(activity)[UpdateEmailAddressViewModel::class.java]
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun start() {
        val intent = Intent(app, UpdateEmailAddressActivity::class.java)
            .putExtra(UpdateEmailAddressViewModel.KEY_PREVIOUS_EMAIL_ADDRESS, previous)
        controller = Robolectric.buildActivity(UpdateEmailAddressActivity::class.java, intent).setup()
    }

    /**
     * Runs every task queued on the main looper; without it, posted work such as ViewDataBinding's
     * rebinds would not yet have happened.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The nav host's primary navigation fragment is the screen currently shown; !! fails the test
     * at once if there is none.
     */
    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)

    private fun type(text: String) {
        view<EditText>(R.id.editText).setText(text)
        idle()
    }

    /** The field loses focus, as when the user moves on. */
    private fun leaveField() {
        // Calls the focus listener directly with hasFocus false instead of moving focus; the tests
        // expect the address check to run after this.
        view<EditText>(R.id.editText).run { onFocusChangeListener.onFocusChange(this, false) }
        idle()
    }

    private fun click(id: Int) {
        view<Button>(id).performClick()
        idle()
    }

    /**
     * Walks the view tree depth-first. EditText and Button are TextViews too, so their texts are
     * included. Only the printed diagnostic uses this.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text)
        else -> emptyList()
    }

    private fun press(fragmentManager: FragmentManager, tag: String, which: Int) {
        ((fragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog).getButton(which).performClick()
        idle()
    }

    private fun message(fragmentManager: FragmentManager, tag: String) =
        shadowOf((fragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog).message.toString()

    /** Types the address twice and submits it; returns the password screen's intent. */
    private fun submit(): Intent {
        // The first type and next fill the entry screen, and the second fill the re-entry screen
        // with the same address; confirm then starts the password screen for a result.
        type(address)
        click(R.id.nextButton)
        type(address)
        click(R.id.nextButton)
        click(R.id.confirmButton)
        // Takes the recorded start off Robolectric's queue, so a second call would not see it
        // again.
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /** Runs the password screen with [password] and hands its result back. */
    private fun confirm(password: String) {
        val request = submit()
        val passwordScreen = Robolectric.buildActivity(PasswordActivity::class.java, Intent(request)).setup().get()
        (passwordScreen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).run {
            (getChildAt(0) as EditText).setText(password)
            getChildAt(1).performClick()
        }
        val result = shadowOf(passwordScreen)
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, result.resultCode)
        // Hands the result back as onActivityResult would get it, matched to the original request.
        shadowOf(activity).receiveResult(request, result.resultCode, result.resultIntent)
        idle()
    }

    @Test
    fun startsOnTheEntryScreenWithTheCurrentAddress() {
        println("${screen().javaClass.simpleName}: ${texts(screen().requireView())}")
        assertTrue(screen() is EnterEmailAddressFragment)
        assertTrue(view<TextView>(R.id.previousEmailAddress).text.contains(previous))
    }

    @Test
    fun entryScreenChecksTheAddressThenGoesToReentry() {
        type("not an address")
        leaveField()
        // assertEquals with false, not assertFalse, so a null value also fails.
        assertEquals(false, viewModel.emailValid.value)
        assertTrue(viewModel.emailInputState.value!!.isError)
        assertEquals(app.getString(R.string.RO2403S02_helper_mail_input_message), view<TextView>(R.id.helperText).text)
        assertFalse(view<Button>(R.id.nextButton).isEnabled)
        // Typing a valid address clears the error without leaving the field.
        type(address)
        assertFalse(viewModel.emailInputState.value!!.isError)
        click(R.id.nextButton)
        assertTrue(screen() is ReenterEmailAddressFragment)
    }

    @Test
    fun reentryMustMatchTheAddressThenGoesToConfirm() {
        type(address)
        click(R.id.nextButton)
        type("other@example.com")
        leaveField()
        assertTrue(viewModel.reEmailInputState.value!!.isError)
        assertEquals(app.getString(R.string.RO2403S03_helper_input_mail_again), view<TextView>(R.id.helperText).text)
        type(address)
        assertEquals(true, viewModel.reEmailValid.value)
        // Changing the first address after re-entry must flip reEmailValid, so it depends on both
        // fields; the next line restores the match before moving on.
        viewModel.emailAddressState.value = "other@example.com"
        assertEquals(false, viewModel.reEmailValid.value)
        viewModel.emailAddressState.value = address
        click(R.id.nextButton)
        assertTrue(screen() is ConfirmEmailAddressFragment)
        assertEquals(address, view<TextView>(R.id.emailAddress).text.toString())
    }

    @Test
    fun rightPasswordChangesTheAddressAndFinishesWithOk() {
        val loading = mutableListOf<Boolean>()
        viewModel.isLoading.observeForever { loading += it }
        // The string resource stub_bank_server_password holds the password the test expects the
        // app's bank server to accept.
        confirm(app.getString(R.string.stub_bank_server_password))
        // observeForever delivers the current false at once, then true while the change runs, then
        // false after it, so exactly one loading cycle is recorded.
        assertEquals(listOf(false, true, false), loading)
        assertEquals(address, app.bankServer.mailAddress)
        // The activity finishes with RESULT_OK once the dialog under this tag is accepted.
        press(activity.supportFragmentManager, "TRANSACTION_INTERRUPTION_CONFIRM", BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStays() {
        confirm("wrong")
        // The dialog sits in the screen's child fragment manager and shows the server's own
        // message.
        assertEquals("The password is incorrect.", message(screen().childFragmentManager, "TAG_DIALOG_OK"))
        assertNull(app.bankServer.mailAddress)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun retryDialogsSendTheLastConfirmationAgain() {
        confirm("wrong")
        val fragment = screen() as ConfirmEmailAddressFragment
        val fragmentManager = fragment.childFragmentManager
        for (tag in listOf("TAG_DIALOG_RETRYABLE", "TAG_DIALOG_MPP_RETRYABLE")) {
            // The current error event is kept to prove that pressing retry produced a new one.
            val error = viewModel.errorEvents.value
            // requestRefresh brings up the plain retryable dialog; the MPP one is shown directly
            // through the fragment.
            if (tag == "TAG_DIALOG_RETRYABLE") viewModel.requestRefresh()
            else with(fragment) { fragment.showMppRetryableErrorDialog(MppRetryableException("busy")) }
            idle()
            press(fragmentManager, tag, BUTTON_POSITIVE)
            // The wrong password is still the last one sent, so the retry fails again and a
            // different error object replaces the kept one.
            assertNotSame(error, viewModel.errorEvents.value)
        }
        with(fragment) {
            fragment.showUnRetryableDialogFragment(DialogException("unretryable"))
            fragment.showRedAlertDialogFragment(DialogException("red alert"))
        }
        idle()
        assertEquals("unretryable", message(fragmentManager, "TAG_DIALOG_UNRETRYABLE"))
        assertEquals("red alert", message(fragmentManager, "TAG_DIALOG_RED_ALERT"))
        with(fragment) { fragment.showMppUnretryableErrorDialog(MppUnretryableException("closed")) }
        idle()
        // Accepting the MPP unretryable dialog leads to the interruption confirm, whose positive
        // button finishes the activity.
        press(fragmentManager, "TAG_DIALOG_MPP_UNRETRYABLE", BUTTON_POSITIVE)
        press(activity.supportFragmentManager, "TRANSACTION_INTERRUPTION_CONFIRM", BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closingAsksFirst() {
        // finish asks first, and the negative button keeps the activity.
        activity.finish()
        idle()
        press(activity.supportFragmentManager, "TRANSACTION_INTERRUPTION_CONFIRM", BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing)
        activity.finish()
        idle()
        press(activity.supportFragmentManager, "TRANSACTION_INTERRUPTION_CONFIRM", BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
        // Even after finishing, submitEmail replaces this RESULT_OK with RESULT_NONE at once, with
        // no idle in between.
        activity.setResult(Activity.RESULT_OK)
        viewModel.submitEmail()
        assertEquals(UpdateEmailAddressActivity.RESULT_NONE, shadowOf(activity).resultCode)
    }

    @Test
    fun progressDialogShowsOnceAndGoesWithItsOwner() {
        // A separate owner, so the dialog's owner can be destroyed without destroying the
        // activity.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle() = registry
        }
        val fragmentManager = activity.supportFragmentManager
        val progress = NewProgressDialog(owner, fragmentManager, false, true, null)
        val shown = { fragmentManager.fragments.count { it is ProgressDialogFragment } }
        progress.show()
        // A second show while the first is up must not add a second fragment.
        progress.show()
        idle()
        assertEquals(1, shown())
        progress.dismiss()
        idle()
        assertEquals(0, shown())
        progress.show()
        idle()
        // Destroying the owner alone removes the dialog, without dismiss.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        idle()
        assertEquals(0, shown())
    }
}
