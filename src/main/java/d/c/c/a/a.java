package d.c.c.a;

import d.f.a.t.e;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.Subject;

/** Outlined calls of the comic files: cover options with a placeholder, and two Rx steps. */
public final class a {
  private a() {}

  /** New request options with the given placeholder. */
  public static e f(int placeholder) {
    return new e().s(placeholder);
  }

  /** The observable observed on the main thread ({@code expression} names the outlined call). */
  public static <T> Observable<T> j(Observable<T> observable, String expression) {
    return observable.observeOn(AndroidSchedulers.mainThread());
  }

  /** The subject as a plain observable ({@code expression} names the outlined call). */
  public static <T> Observable<T> k(Subject<T> owner, Subject<T> subject, String expression) {
    return subject.hide();
  }
}
