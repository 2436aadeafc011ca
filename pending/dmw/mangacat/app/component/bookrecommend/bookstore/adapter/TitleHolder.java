package dmw.mangacat.app.component.bookrecommend.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norleren.comic.app.widget.LimitChronometer;

/**
 * Header row holder for a store section: a title, a countdown and a hint view.
 */
public class TitleHolder extends RecyclerView.ViewHolder {
  public static final int DEFAULT_TYPE = 0;
  @BindView
  public TextView name;
  @BindView
  public LimitChronometer chronometer;
  @BindView
  public View hint;

  public TitleHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }
}
