/*
 * Runnable that calls one of two static WorkTaskHelper methods on its owner, chosen by the kind
 * fixed at construction.
 */
package app.tasks;

public final class DelegatingRunnable implements Runnable {

    public final int kind;
    public final WorkTaskHelper owner;

    public DelegatingRunnable(final WorkTaskHelper owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 runs relationHandler; every other value, negatives included, runs realStart.
        switch (this.kind) {
            default: {
                WorkTaskHelper.realStart(this.owner);
                return;
            }
            case 0: {
                WorkTaskHelper.relationHandler(this.owner);
                return;
            }
        }
    }
}
