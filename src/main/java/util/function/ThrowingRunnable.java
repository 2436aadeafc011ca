package util.function;

import java.io.FileNotFoundException;

/**
 * Like Runnable, but run may throw the checked FileNotFoundException. It is an RxJava Action, so
 * the tasks that implement it go where the streams take an Action (doOnComplete, fromAction).
 */
public interface  ThrowingRunnable extends io.reactivex.functions.Action {
    void run() throws FileNotFoundException;
}
