/*
 * Dialog subclass whose protected constructor passes a null context to Dialog.
 */
package com.norleren.comic.app.view;

import android.app.Dialog;

public class FlipAnimationDialog extends Dialog {

    protected FlipAnimationDialog() {
        super(null);
    }
}
