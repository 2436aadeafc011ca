/*
 * Click listener whose behavior depends on kind. Kind 0 handles exit-type buttons on a popup, kind
 * 1 opens a popup action through DeepLinkHandler, and any other value forwards a tag click to
 * TopTagsNewItem. Each branch casts primary, secondary and owner to its own types, so callers must
 * pass them in the form that kind expects.
 */
package com.belvenix.app

import android.support.v4.media.session.KeyValueStore
import android.view.View
import com.belvenix.app.ui.home.epoxy_models.TopTagsNewItem
import com.belvenix.app.view.actiondialog.UserActionDialog
import com.belvenix.app.view.actiondialog.ActionDialogConfig
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.TopTag
import app.navigation.DeepLinkHandler
import useraction.UserActionPopActionDetail

class DialogClickListener : View.OnClickListener {
    private val kind: Int
    private val primary: Any?
    private val secondary: Any?
    private val owner: Any?

    constructor(
        owner: ActionDialogDelegateFragment,
        primary: UserActionPopActionDetail,
        secondary: UserActionDialog
    ) {
        // This typed constructor always builds kind 1.
        this.kind = 1
        this.owner = owner
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Used for kind 0 and the other kinds; the caller supplies field values that match the kind.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?, owner: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.owner = owner
    }

    /** A book tapped in the dialog: the dialog's own click (kind 1 opens its action and closes it). */
    fun onClick(book: app.model.Book) = onClick(null as View?)

    override fun onClick(v: View?) {

        when (kind) {
            0 -> {
                val type = primary as String
                val page = secondary as String
                val fragment = owner as ActionDialogDelegateFragment
                when (type) {
                    "exit_from_unlock" -> {}
                    "exit", "exit_from_vip", "exit_from_free" -> {
                        // Pages in backPages take the normal back press, which can show another
                        // dialog through BaseActivity. All other pages finish the activity
                        // outright.
                        if (ActionDialogConfig.backPages.contains(page)) {
                            fragment.requireActivity().onBackPressed()
                        } else {
                            fragment.requireActivity().finish()
                        }
                    }
                    "enter" -> {}
                }
                // "exit_from_unlock" and "enter" change nothing but are still tracked as clicks.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                val fragment = owner as ActionDialogDelegateFragment
                val detail = primary as UserActionPopActionDetail
                val openNotFound = DeepLinkHandler().openUrl(
                    fragment.requireContext(),
                    detail.action,
                    "popup"
                )
                // The dialog is dismissed only when openUrl returns true. When it returns false,
                // KeyValueStore.openLogin is called and the dialog stays open.
                if (!openNotFound) {
                    KeyValueStore.openLogin(fragment.requireContext())
                } else {
                    val dialog2 = secondary as UserActionDialog
                    dialog2.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // Needs a non-null view, since v!! throws on null.
                val topTag = owner as TopTag
                (secondary as TopTagsNewItem).onTagClick(primary as View, topTag, v!!)
            }
        }
    }

}
