/*
 * Dialog subclass with a protected constructor that hands Dialog a null context.
 */
package com.norleren.comic.app.view;

import android.app.Dialog;

public class ShareDialog extends Dialog {
    protected ShareDialog() {
        super(null);
    }
}
