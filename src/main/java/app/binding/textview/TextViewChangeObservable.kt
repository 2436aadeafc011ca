/*
 * Emits changes to a TextView's text through a TextWatcherListener. Mode 0 sends after-change
 * events, while other modes send the text. Right after subscribing, the observer first gets the
 * current state.
 */
package app.binding.textview

import android.widget.TextView
import io.reactivex.Observer
import io.reactivex.Observable

class TextViewChangeObservable(private val view:TextView,val mode:Int):
Observable<Any>(){

  override fun subscribeActual(observer: Observer<in Any>)  {
    val w = TextWatcherListener( view,  observer, if (mode == 0) 0 else 1)
    observer.onSubscribe(w)
    view.addTextChangedListener(w)
    val initialValue: Any = if (mode == 0) TextViewAfterTextChangeEvent(view, view.editableText) else view.text
    observer.onNext(initialValue)
  }

}
