/*
 * Binds the payment log fragment's refresh layout, list and status layout from its view tree, and
 * nulls them on unbind. There is only a constructor that takes a root view, so the caller must
 * pass a view whose subtree holds all three ids. Each lookup is required and throws if an id is
 * missing.
 */
package com.norleren.comic.app.component.accountcenter.record.payment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.StatusLayout;

import dmw.mangacat.app.R;

public class PaymentLogFragment_ViewBinding implements Unbinder {
  private PaymentLogFragment target;

  public PaymentLogFragment_ViewBinding(PaymentLogFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.payment_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'mStatusLayout'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    PaymentLogFragment target = this.target;
    // Unbind may run once per binding, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding its old views after the root view is
    // destroyed.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mStatusLayout = null;
  }
}
