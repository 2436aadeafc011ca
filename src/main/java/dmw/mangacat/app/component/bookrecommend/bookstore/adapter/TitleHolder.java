/*
 * Holds a section title row's name text, chronometer and hint view, bound from the item view in
 * the constructor. These fields are not @Nullable, so ButterKnife treats them as required and the
 * layout must contain all three ids.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.adapter;

import dmw.mangacat.app.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norleren.comic.app.widget.LimitChronometer;

public class TitleHolder extends RecyclerView.ViewHolder {
  public static final int DEFAULT_TYPE = 0;
  @BindView(R.id.store_item_title_name)
  public TextView name;
  @BindView(R.id.store_item_title_chronometer)
  public LimitChronometer chronometer;
  @BindView(R.id.store_item_title_hint)
  public View hint;

  public TitleHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }
}
