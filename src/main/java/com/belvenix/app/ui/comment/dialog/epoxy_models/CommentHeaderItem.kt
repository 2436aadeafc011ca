/*
 * Hosts the comment header row: the item_comment_head_layout is inflated and added as a child
 * during construction, and a listener slot is exposed without wiring any clicks.
 */
package com.belvenix.app.ui.comment.dialog.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.LinearRootBinding
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import dmw.mangacat.app.R

class CommentHeaderItem(context: Context) : FrameLayout(context) {

  /**
   * Inflated with attachToRoot false, so the init block must add the root view itself; init is the
   * first access and triggers the inflation.
   */
  private val binding by lazy {
    LinearRootBinding.bind(LayoutInflater.from(context)
      .inflate(R.layout.item_comment_head_layout, this, false))
  }

  var listener: EpoxyOnItemClickListener? = null

  init {
    addView(binding.rootView)
  }

  companion object {
    const val DEFAULT_POSITION = 0
  }
}
