/*
 * Reacts to taps on child views of a chapter download row. Only the cancel button acts, using the
 * tapped row's status and id from the fragment's adapter and routing the work through the
 * fragment's view model.
 */
package com.belvenix.app.ui.download.manage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvenix.app.RunnableAction;

import dmw.mangacat.app.R;

import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat;

import app.model.Download;

import schedulers.AppSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.completable.c_2;

public final class ChapterDownloadItemChildClickListener extends OnItemChildClickListener {

    public final ChapterDownloadManageFragment fragment;

    public ChapterDownloadItemChildClickListener(ChapterDownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        Integer num;
        // A null view yields a null id, so the cancel check below fails and the tap does nothing.
        if (view != null) {
            num = view.getId();
        } else {
            num = null;
        }
        int i2 = R.id.download_item_cancel;
        if (num != null && num == i2) {
            // Position i indexes the adapter data, and a row already in status 2 only sets the
            // worker's static status field to 2, with no view model call.
            if (((Download) fragment.getAdapter().getData().get(i)).status == 2) {
                DownloadChaptersWorkerNovelCat.downloadStatus = 2;
            } else {
                DownloadManageViewModel viewModel = fragment.getViewModel();
                int id2 = ((Download) fragment.getAdapter().getData().get(i)).id;
                Disposable subscribe = new c_2(new RunnableAction(viewModel, id2, 2), 1).h(AppSchedulers.scheduler)
                        .subscribe();
                // Keeping the subscription in the view model's disposables holds it together with
                // that view model's other subscriptions.
                viewModel.disposables.add(subscribe);
            }
        }
    }
}
