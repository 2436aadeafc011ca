/*
 * Shows the user's reading history as a list and opens the reader on a tapped book. onCreate
 * builds the presenter from the read-log repository and subscribes it to the repository's logs. It
 * then subscribes this activity to the presenter's results, so each Resource reaches
 * onReadLogResult and the list adapter. onDestroy handles both the presenter's and the activity's
 * subscription holders, and onResume/onPause report the page to analytics.
 */
package com.norleren.comic.app.component.readlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.support.v7.widget.ah;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norleren.comic.app.component.reader.ReaderActivity;
import com.norleren.comic.app.di.component.AppComponent;
import com.norleren.comic.app.util.ErrorHandler;
import com.norleren.comic.app.widget.HintView;
import com.norleren.comic.domain.model.ChapterItem;
import com.norleren.comic.presentation.model.Resource;
import com.norleren.comic.presentation.presenter.readlog.ReadLogPresenter;
import com.norleren.comic.presentation.presenter.readlog.ReadLogPresenterFactory;
import com.umeng.analytics.MobclickAgent;

import dmw.mangacat.app.R;

import java.util.List;

public class ReadLogActivity extends AppCompatActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.reader_log_refresh)
  SwipeRefreshLayout mLayout;

  @BindView(R.id.reader_log_list)
  RecyclerView mRecyclerView;

  ReadLogAdapter adapter;

  /**
   * Holds this activity's own subscription to the presenter's results, kept apart from the
   * presenter's holder.
   */
  a.a.b.a_2 disposables = new a.a.b.a_2();

  ReadLogPresenter presenter;

  public static void start(Context context) {
    Intent intent = new Intent(context, ReadLogActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.book_log_act);
    // Binding must follow setContentView because it looks up the toolbar, refresh layout and list
    // in the inflated layout, and every later use of those fields depends on it.
    ButterKnife.bind(this);

    presenter = ReadLogPresenterFactory.create(AppComponent.readLogRepository());
    // Load the read logs into the presenter; the subscription lives as long as the presenter's disposables
    presenter.disposables.a(
        presenter.repository
            .readLogs()
            .a(new ReadLogPresenter.ResultMapper(presenter))
            .d(new ReadLogPresenter.ResultConsumer(presenter)));

    mToolbar.setTitle("阅读记录");
    mToolbar.setNavigationIcon(R.drawable.ic_back);
    mToolbar.setNavigationOnClickListener((v) -> onNavigationClick(v));

    adapter = new ReadLogAdapter();

    // Pull-to-refresh is switched off, so the list changes only through the presenter's results.
    mLayout.setEnabled(false);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);

    mRecyclerView.a(new ah(this));
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setAdapter(adapter);

    HintView emptyFooter = new HintView(this);
    emptyFooter.show(HintView.Status.EMPTY, R.drawable.hint_nothing, "你还没有读过一本书呢");
    // The adapter shows this while its data is empty, which is also the state before the first
    // SUCCESS result arrives.
    adapter.setEmptyView(emptyFooter);

    mRecyclerView.addOnItemTouchListener(
        new OnItemClickListener() {
          @Override
          public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // ReadLogAdapter overrides getItemId to return the book id. The tapped row's book id
            // is narrowed to int and passed with 0 to the reader.
            ReaderActivity.Companion
                .start(ReadLogActivity.this, (int) adapter.getItemId(position), 0);
          }
        });

    // The results subscription goes into this activity's holder and hands the stream to
    // onReadLogResult, onLoadError and onComplete.
    disposables.a(
        presenter
            .results
            .b()
            .a(a.a.i.a_2.c())
            .a(a.a.a.b.a_2.a())
            .a(this::onReadLogResult, this::onLoadError, ReadLogActivity::onComplete, a.a.e.b.a_2.b()));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The presenter's holder is handled before the activity's own, and both were filled in
    // onCreate.
    presenter.disposables.c();
    disposables.c();
  }

  @Override
  public void onResume() {
    super.onResume();

    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart("read log");
  }

  @Override
  public void onPause() {
    super.onPause();

    MobclickAgent.onPageEnd("read log");
    MobclickAgent.onPause(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home item triggers back navigation but still falls through to the superclass, whose
    // result is returned.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * LOADING is ignored. SUCCESS replaces the adapter's whole list, so an empty list brings back
   * the empty hint. ERROR goes to ErrorHandler with this activity as context.
   */
  private void onReadLogResult(Resource<List<ChapterItem>> result) {
    switch (result.status) {
      case ERROR:
        ErrorHandler.handle(this, result.error);
        break;
      case LOADING:
        break;
      case SUCCESS:
        adapter.setNewData(result.getData());
        break;
    }
  }

  /**
   * The throwable itself is not shown; the user sees only a fixed Snackbar on the list.
   */
  private void onLoadError(Throwable throwable) {
    Snackbar.make(mRecyclerView, "获取阅读记录失败", Snackbar.LENGTH_LONG).show();
  }

  private static void onComplete() {}

  private void onNavigationClick(View v) {
    onBackPressed();
  }
}
