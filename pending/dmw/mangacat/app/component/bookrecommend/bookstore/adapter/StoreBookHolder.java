package dmw.mangacat.app.component.bookrecommend.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import elritix.io.component.widget.AspectRatioLayout;

/**
 * One holder serves several item layouts, so each view is nullable and absent when the layout
 * lacks it.
 */
public class StoreBookHolder extends RecyclerView.ViewHolder {
  @BindView
  @Nullable
  public TextView name;
  @BindView
  @Nullable
  public TextView subName;
  @BindView
  @Nullable
  public TextView label;
  @BindView
  @Nullable
  public ImageView cover;
  @BindView
  @Nullable
  public TextView chapterCount;
  @BindView
  @Nullable
  public TextView lastChapterTitle;
  @BindView
  @Nullable
  public AspectRatioLayout mCoverLayout;
  @BindView
  @Nullable
  public TextView readNum;
  @BindView
  @Nullable
  public AppCompatImageView readNumImg;

  /**
   * Binding must run in the constructor so the fields are set before any bind call.
   */
  public StoreBookHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }
}
