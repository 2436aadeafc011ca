/*
 * Wraps one NickViewModel and a tag into a ThrowingRunnable, so one class can serve as the dispose
 * action for two subscriptions. run passes the stored target to the static helper that the tag
 * picks, and both fields are fixed at construction.
 */
package com.belvenix.app.ui.profile.nickname;

import util.function.ThrowingRunnable;

public final class NickDisposeAction implements ThrowingRunnable {
    // Selects which subscription's cleanup runs: 0 for the avatar, otherwise the nickname update
    public final int tag;
    public final NickViewModel target;

    public NickDisposeAction(NickViewModel target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 0:
                NickViewModel$bindAvatar$disposable$1.b(this.target);
                return;
            default:
                NickViewModel$observerUpdateNick$disposable$1.b(this.target);
                return;
        }
    }
}
