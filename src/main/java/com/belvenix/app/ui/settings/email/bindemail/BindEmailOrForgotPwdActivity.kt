/*
 * Shows one BindEmailOrForgotPwdFragment over the whole content area and passes it the type code
 * read from the launching intent. The activity's BindEmailViewModel state also controls what the
 * back button does.
 */
package com.belvenix.app.ui.settings.email.bindemail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.belvenix.app.BaseActivity
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.settings.email.EmailState
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class BindEmailOrForgotPwdActivity : BaseActivity() {

    lateinit var viewModel: BindEmailViewModel
    var typeCode = "bind"

    /**
     * Back closes the screen only from INPUT_EMAIL. From any other state it resets the state to
     * INPUT_EMAIL.
     */
    override fun onBackPressed() {
        if (viewModel.state.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            viewModel.state.value = EmailState.INPUT_EMAIL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(
                this,
                DefaultViewModelFactory(29)
            )[BindEmailViewModel::class.java]
        // If the extra is missing, this falls back to "bind", the same as the field's initial
        // value.
        typeCode = intent.getStringExtra("type_key_code_type")
            ?: "bind"
        val fragment = BindEmailOrForgotPwdFragment().apply {
            arguments = Bundle().apply {
                putString("type_key_code_type", typeCode)
            }
        }
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            android.R.id.content, fragment, null
        ).commit()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

}
