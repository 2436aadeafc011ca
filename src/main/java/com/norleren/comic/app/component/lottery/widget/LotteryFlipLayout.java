/*
 * Grid flow layout that only stores an end-of-flip listener for other code to read.
 */
package com.norleren.comic.app.component.lottery.widget;

import android.content.Context;
import android.util.AttributeSet;

import elritix.io.component.widget.GridFlowLayout;

public class LotteryFlipLayout extends GridFlowLayout {

    public LotteryFlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnEndFlipListener endFlipListener;

    public void setOnEndFlipListener(OnEndFlipListener listener) {
        this.endFlipListener = listener;
    }

    /**
     * Declares no methods, so it serves only as a type for the stored listener.
     */
    public interface OnEndFlipListener {

    }
}
