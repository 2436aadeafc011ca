/*
 * Builds view models for one of two setups, chosen by the constructor: a tag search from a tag and
 * an optional keyword, or a view model from shared preferences and an activity. p1 and p2 hold the
 * constructor arguments untyped, and kind records which constructor ran, so create casts them back
 * to match.
 */
package com.belvenix.app.ui.home.tag

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity
import com.linecorp.linesdk.openchat.ui.OpenChatInfoViewModel as k_2

import group.deny.belvenix.injection.Injection

class ViewModelFactory: ViewModelProvider.Factory {

  private val p1: Any?
  private val p2: Any?

  private val kind: Int

  constructor(tag: String,keyword:String?) {
    this.p1 = tag
    this.p2 = keyword
    kind =0
  }

  constructor(sharedPreferences: SharedPreferences, activity: CreateOpenChatActivity) {
    this.p1 = sharedPreferences
    this.p2 = activity
    kind = 1
  }

  /**
   * A requested class that does not match the kind throws IllegalArgumentException for kind 0 and
   * IllegalStateException for kind 1.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (kind==0){
      return if (modelClass.isAssignableFrom(TagSearchViewModel::class.java)) {
        TagSearchViewModel(Injection.provideSearchRepository(),p1 as String,p2 as String?) as T
      } else {
        throw IllegalArgumentException("Unknown ViewModel class")
      }
    }else {
      return if (modelClass.isAssignableFrom(k_2::class.java)) {
        k_2(
          p1 as SharedPreferences,
          (p2 as CreateOpenChatActivity).a.value
        ) as T
      } else {
        throw IllegalStateException("Unknown ViewModel class")
      }
    }
  }
}
