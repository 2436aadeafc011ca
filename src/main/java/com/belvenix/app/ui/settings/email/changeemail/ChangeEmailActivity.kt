/*
 * Shows the change-email screen by filling the activity's content with a ChangeEmailFragment and
 * keeping a ChangeEmailViewModel for it. Back presses read the view model's emailState, so the
 * activity closes only at the INPUT_EMAIL step.
 */
package com.belvenix.app.ui.settings.email.changeemail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.belvenix.app.BaseActivity
import com.belvenix.app.ui.settings.email.EmailState
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ChangeEmailActivity : BaseActivity() {

    internal lateinit var mViewModel: ChangeEmailViewModel

    override fun onBackPressed() {
        if (mViewModel.emailState.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            // Any later step goes back to INPUT_EMAIL instead of closing, so a second back press
            // then leaves.
            mViewModel.emailState.value = EmailState.INPUT_EMAIL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The view model is scoped to this activity, so the same instance survives configuration
        // changes.
        mViewModel = ViewModelProvider(
            this,
            ChangeEmailViewModelFactory(0)
        ).get(ChangeEmailViewModel::class.java)

        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, ChangeEmailFragment())
            .commit()
    }
}
