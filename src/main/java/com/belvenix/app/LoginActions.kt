/*
 * Gates actions on sign-in: every function here ends in Fragment.runAfterLogin. That function runs
 * the action at once for a user id above 0 and otherwise only opens the login activity. The action
 * is not kept, so after sign-in the caller has to run it again, for example from onActivityResult
 * when a request code was given.
 */
package com.belvenix.app

import android.content.Intent
import androidx.fragment.app.Fragment
import group.deny.belvenix.injection.Injection

// The login gate the screens call under several names (what BaseBindingFragment.runIfLoggedIn
// does, for any fragment): a logged-in user (user id above 0) gets the action at once; otherwise
// the login screen opens, tagged with the source page, and with a request code through
// startActivityForResult so the result comes back to the fragment. Written from its callers.
fun Fragment.runAfterLogin(requestCode: Int? = null, source: String? = null, action: () -> Unit) {
    if (Injection.getUserId() > 0) {
        action()
        return
    }
    // The activity is named by a class string, so a renamed activity fails only at startActivity.
    // requireContext throws when the fragment is detached.
    val intent = Intent().setClassName(requireContext(), "com.belvenix.app.ui.login.LoginActivity")
    source?.let { intent.putExtra("source_page", it) }
    // Without a request code, no result comes back to this fragment.
    if (requestCode == null) startActivity(intent) else startActivityForResult(intent, requestCode)
}

/**
 * Here position becomes the source_page extra.
 */
fun runAfterLogin(fragment: Fragment, position: String? = null, action: () -> Unit) =
    fragment.runAfterLogin(null, position, action)

fun Fragment.runIfLoggedIn(requestCode: Int? = null, source: String? = null, action: () -> Unit) =
    runAfterLogin(requestCode, source, action)

fun Fragment.requestLogin(requestCode: Int? = null, source: String? = null, action: () -> Unit) =
    runAfterLogin(requestCode, source, action)

fun Fragment.runWithRequestCode(requestCode: Int, action: () -> Unit) = runAfterLogin(requestCode, null, action)

fun Fragment.startForResult(requestCode: Int, block: () -> Unit) = runAfterLogin(requestCode, null, block)

fun Fragment.runChecked(success: () -> Unit) = runAfterLogin(null, null, success)

fun Fragment.requireLogin(source: String, onLoggedIn: () -> Unit) = runAfterLogin(null, source, onLoggedIn)

fun Fragment.runWithLogin(source: String, action: () -> Unit) = runAfterLogin(null, source, action)

fun Fragment.runAction(source: String, action: () -> Unit) = runAfterLogin(null, source, action)

fun Fragment.trackBookClick(pageCode: String, action: () -> Unit) = runAfterLogin(null, pageCode, action)
