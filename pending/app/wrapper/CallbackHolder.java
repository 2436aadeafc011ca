/*
 * Wraps one Callback in a final field that is set once at construction.
 */
package app.wrapper;

public final class CallbackHolder {
    public final Callback callback;

    public CallbackHolder(Callback callback) {
        this.callback = callback;
    }
}
