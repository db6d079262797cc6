/*
 * Sets up the screen: onCreate inflates the layout, binds it to this activity's lifecycle, and
 * passes the view model's submit events to a ResultEventHandler built around the activity. Every
 * finish() call goes through DialogUtils.runWithConfirm, and the result listener can also close
 * the screen when a dialog answers with the positive button under the interruption tag.
 */
package jp.co.qualatro.rgra.feature.misc.email

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import jp.co.qualatro.rgra.common.EventObserver
import jp.co.qualatro.rgra.common.DialogUtils
import jp.co.qualatro.rgra.common.result.ResultListener
import jp.co.qualatro.rgra.common.result.ResultListenerOwner
import jp.co.qualatro.rgra.common.dialog.NewProgressDialog
import jp.co.qualatro.rgra.feature.misc.databinding.ActivityUpdateEmailAddressBinding

class UpdateEmailAddressActivity : BaseActivity(), ResultListenerOwner {
  companion object {
    const val RESULT_NONE = 0
  }

  /**
   * Inflated lazily on first access, which happens in onCreate at setContentView(binding.root).
   */
  private val binding by lazy { ActivityUpdateEmailAddressBinding.inflate(layoutInflater) }

  private val viewModel: UpdateEmailAddressViewModel by viewModels()

  private val progressDialog by lazy {
    NewProgressDialog(this, supportFragmentManager, false, false, null)
  }

  /**
   * Calls the base finish directly, bypassing the override below; calling finish() here would go
   * back through runWithConfirm instead of closing.
   */
  private fun finishActivity() {
    super.finish()
  }

  // Closing asks first through DialogUtils; the result listener finishes the activity on OK
  override fun finish() {
    DialogUtils.runWithConfirm(this) {
      finishActivity()
    }
  }

  override fun getResultListener(): ResultListener {
    return object : ResultListener {
      override fun onResult(which: Int, tag: String?) {
        // Only the positive button under this tag closes the screen; other buttons and tags are
        // ignored.
        when (tag) {
          "TRANSACTION_INTERRUPTION_CONFIRM" -> when (which) {
            DialogInterface.BUTTON_POSITIVE -> finishActivity()
          }
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // Needed so LiveData bound in the layout updates the views while this activity is active.
    binding.lifecycleOwner = this
    viewModel.emailSubmitEvents.observe(this, EventObserver(ResultEventHandler(this)))
  }
}
