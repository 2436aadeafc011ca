/*
 * Forwards a TextView's edits to an observer as a TextWatcher, and a() detaches it from the view.
 */
package app.binding.textview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer

// mode 0 emits after-change events, any other mode emits the changed text.
class TextWatcherListener(private val view: TextView,private val observer:Observer<in Any>,private val mode: Int):
    jf.a_2(),TextWatcher{
  override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
    // Text is sent during the change, before afterTextChanged runs, and only while a.get() is
    // false.
    if(mode != 0 && !a.get()){
      observer.onNext(text)
    }
  }

  override fun afterTextChanged(editable: Editable) {
    // The event wraps the same Editable the watcher received.
    if (mode == 0) {
      val event = TextViewAfterTextChangeEvent( view, editable)
      observer.onNext(event)
    }
  }

  override fun a() {
    view.removeTextChangedListener(this)
  }
}
