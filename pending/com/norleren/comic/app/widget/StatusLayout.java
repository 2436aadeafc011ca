/*
 * Switches a FrameLayout between its first XML child, used as content, and loading, empty and
 * error views inflated from layout attributes. The constructor inflates those views and reads the
 * starting status. onFinishInflate captures the content child and forces the first display.
 * updateStatus maps a status code to a view and hands it to showView. showView keeps at most one
 * status view at child index 1, beside the content at index 0. The setters bind text and click
 * listeners on the error view and replace the empty view.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import res.values.attr.style.Styleable;

import dmw.mangacat.app.R;

/**
 * 在Xml中使用
 */
public class StatusLayout extends FrameLayout {

    public View contentView;
    public OnClickListener closeClickListener;
    public CharSequence errorHintText;
    public View loadingView;
    public View errorView;
    public View emptyView;
    public int status;

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.StatusLayout);
        // These are indices into the styleable array; a result of 0 means the attribute was not
        // set, and the matching view field then stays null.
        int loadingResourceId = typedArray.getResourceId(3, 0);
        int errorResourceId = typedArray.getResourceId(2, 0);
        int emptyResourceId = typedArray.getResourceId(1, 0);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (loadingResourceId != 0) {
            // Inflated without a parent, so the root's layout attributes are dropped and addView
            // later applies the frame's default parameters.
            loadingView = layoutInflater.inflate(loadingResourceId, null);
        }
        if (errorResourceId != 0) {
            errorView = layoutInflater.inflate(errorResourceId, null);
        }
        if (emptyResourceId != 0) {
            emptyView = layoutInflater.inflate(emptyResourceId, null);
        }

        // Only stored here: the view for this status is shown in onFinishInflate, once the content
        // child exists.
        status = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    // 状态: 0 加载中, 1 空, 2 错误, 3 内容
    public final void updateStatus(int status, boolean force) {
        // Repeating the current status is a no-op unless forced; onFinishInflate forces because
        // the field already holds the initial value.
        if (!force && status == this.status) {
            return;
        }
        this.status = status;
        View statusView;
        switch (status) {
            case 1:
                statusView = emptyView;
                break;
            case 2:
                statusView = errorView;
                break;
            case 3:
                statusView = contentView;
                break;
            case 0:
                statusView = loadingView;
                break;
            default:
                // An unknown code still overwrites the field but leaves the displayed views as
                // they were.
                return;
        }
        showView(statusView);
    }

    public final void showView(View view) {
        //remove 上一个视图
        View child = getChildAt(1);
        if (child != null){
            removeView(child);
        }
        if (view == contentView){
            //将内容视图显示出来
            contentView.setVisibility(VISIBLE);
        }else {
            //将内容视图隐藏（之前还可能通过增加增加了所以得一定要隐藏），增加状态视图
            contentView.setVisibility(INVISIBLE);
            // The content stays attached but invisible, so it keeps its layout space and state
            // underneath the status view.
            addView(view);
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Must be set before updateStatus runs, because showView reads contentView.
        contentView = getChildAt(0);
        updateStatus(status,true);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Shown at once only while the empty state is displayed; otherwise the new view is used at
        // the next switch to status 1.
        if (status == 1){
            showView(emptyView);
        }
    }

    public void setErrorHintText(CharSequence errorHintText) {
        this.errorHintText = errorHintText;
        if (errorView != null) {
            TextView textView = errorView.findViewById(R.id.status_error_hint);
            textView.setText(this.errorHintText);
        }
    }

    public void setLoadingHint(CharSequence hint) {
        // Searches the whole tree, so the hint is found only while the loading view is attached as
        // the status child, or if the content holds that id.
        TextView loadingHintTv = findViewById(R.id.reader_loading_hint);
        if (loadingHintTv != null) {
            loadingHintTv.setText(hint);
        }
    }

    public void setOnCloseClickListener(OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
        if (errorView != null) {
            errorView.findViewById(R.id.status_error_close).setOnClickListener(this.closeClickListener);
        }
    }

    /**
     * @param onClickListener 点击Error时重试
     */
    public void setOnRetryClickListener(OnClickListener onClickListener) {
        if (errorView != null) {
            // Unlike the close listener, this listener is not kept in a field.
            errorView.findViewById(R.id.status_error_retry).setOnClickListener(onClickListener);
        }
    }

    public void setStatus(int status) {
        // Not forced, so setting the current status again does nothing.
        updateStatus(status, false);
    }
}
