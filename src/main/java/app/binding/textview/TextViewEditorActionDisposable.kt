/*
 * Forwards a TextView's editor actions to an observer. Each action id that passes handled is
 * emitted and reported as consumed. a() removes the view's editor action listener.
 */
package app.binding.textview

import android.view.KeyEvent
import android.widget.TextView
import io.reactivex.Observer

class TextViewEditorActionDisposable(private val view: TextView,
                                     private val observer: Observer<in Int>,private val handled:(Int)->Boolean)
  : jf.a_2(),TextView.OnEditorActionListener {

  override fun a() {
    view.setOnEditorActionListener(null)
  }

  override fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
    val o = observer
    var handle = false
    try {
      if( !a.get() && handled(actionId)){
        o.onNext(actionId)
        handle = true
      }
    } catch (e: Exception) {
      o.onError(e)
      dispose()
    }
    return handle
  }

}
