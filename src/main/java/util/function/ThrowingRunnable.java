package util.function;

import java.io.FileNotFoundException;

/**
 * Like Runnable, but run may throw the checked FileNotFoundException.
 */
public interface  ThrowingRunnable {
    void run() throws FileNotFoundException;
}
