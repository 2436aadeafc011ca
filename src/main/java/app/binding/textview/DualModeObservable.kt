/*
 * An RxJava Observable whose constructor picks one of two modes. Mode 0 emits the ids of a
 * TextView's editor actions that the handled predicate accepts. Mode 1 applies a mapper to a
 * stored object and subscribes the observer to the ObservableSource it returns. If that source is
 * Callable, it is called directly and its single value is emitted, or the stream completes when
 * the value is null.
 */
package app.binding.textview

import android.widget.TextView
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable
import com.jakewharton.rxbinding2.internal.Preconditions as ThreadChecks
import io.reactivex.Observer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.Callable

class DualModeObservable<T> : Observable<T> {
  val mode:Int
  val source:Any
  val fn:Any


  constructor(view: TextView,handled:(Int)->Boolean) {
    mode = 0
    source = view
    fn = handled
  }
  constructor(object_to_be_observable: Any,mapper: Function<*, *>) {
    mode = 1
    source = object_to_be_observable
    fn = mapper
  }

  override fun subscribeActual(observer: Observer<in T>) {
    var t: ObservableSource<out T>

    if ( mode == 0) {
      // Off the main thread, the check reports an error to observer and returns false, so no
      // listener is attached.
      if(ThreadChecks.checkMainThread(observer)){
        @Suppress("UNCHECKED_CAST")
        val fn = fn as (Int)->Boolean
        val source = source as TextView
        @Suppress("UNCHECKED_CAST")
        val sub =  TextViewEditorActionDisposable(source,observer as Observer<in Int>,fn)
        // onSubscribe comes before the listener is set, so the observer can dispose before any
        // action arrives.
        observer.onSubscribe(sub)
        source.setOnEditorActionListener(sub)
      }

      return
    }
    try {
      @Suppress("UNCHECKED_CAST")
      val mapper = fn as Function<T, out ObservableSource<out T>>
      @Suppress("UNCHECKED_CAST")
      t = ObjectHelper.requireNonNull(mapper.apply(source as (T & Any)),
              "The mapper returned a null ObservableSource") as ObservableSource<out T>
    } catch (e: Throwable) {
      // Mapper failures, including a null source rejected by requireNonNull, end the stream with
      // onError.
      EmptyDisposable.error(e, observer)
      return
    }

    if (t is Callable<*>) {
      val c = t;
      val v:T?
      try {
        @Suppress("UNCHECKED_CAST")
        v = (c as Callable<T>).call() as T ;
      } catch (e: Throwable) {
        // Fatal errors such as VirtualMachineError are rethrown instead of being delivered to
        // onError.
        Exceptions.throwIfFatal(e)
        EmptyDisposable.error(e, observer)
        return ;
      }
      if(v== null){
        EmptyDisposable.complete(observer)
      }else{
        // ScalarDisposable emits v and then completes when run, unless it was disposed first.
        val sd = ScalarDisposable(observer,v)
        observer.onSubscribe(sd)
        sd.run();
      }

    } else {
      t.subscribe(observer)
    }
  }
}
