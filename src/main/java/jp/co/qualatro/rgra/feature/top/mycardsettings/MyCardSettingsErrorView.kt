/*
 * Shows an error card whose layout is inflated and attached to this frame on construction;
 * bindModel then fills it from a model through data binding.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import jp.co.qualatro.rgra.feature.top.databinding.ViewMyCardSettingsErrorBinding

/**
 * エラーカードを表示するView
 */
class MyCardSettingsErrorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private val binding: ViewMyCardSettingsErrorBinding =
        ViewMyCardSettingsErrorBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindModel(model: MyCardSettingsErrorModel) {
        binding.setModel(model)
        // Applies the new model right away rather than on the next frame.
        binding.executePendingBindings()
    }
}
