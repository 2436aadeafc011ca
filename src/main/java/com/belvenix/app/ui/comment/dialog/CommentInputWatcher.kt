/*
 * Keeps the input's placeholder flag and the send button background in step with whether the text
 * is empty, updating after each edit.
 */
package com.belvenix.app.ui.comment.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import dmw.mangacat.app.R

class CommentInputWatcher(val fragment: CommentFloatFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as length 0, so it shows the flag and the disabled send
        // background.
        val len = s?.length ?: 0
        fragment.binding!!.realInputFlag.visibility = if (len == 0) View.VISIBLE else View.GONE
        if (len == 0) {
            fragment.binding!!.sendButton.setBackgroundResource(R.drawable.bg_comment_send_btn_disable)
        } else {
            fragment.binding!!.sendButton.setBackgroundResource(R.drawable.bg_comment_send_btn)
        }
    }

}
