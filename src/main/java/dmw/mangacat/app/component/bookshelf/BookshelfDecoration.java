package dmw.mangacat.app.component.bookshelf;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import core.ui.kit.android.view.utils.UiUtils;

/**
 * Adds vertical spacing around bookshelf items, with different rules for each layout manager.
 */
public class BookshelfDecoration extends RecyclerView.ItemDecoration {

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    int space = UiUtils.dpToPx(7);
    RecyclerView.LayoutManager manager = parent.getLayoutManager();
    int pos = parent.getChildAdapterPosition(view);

    if (manager instanceof StaggeredGridLayoutManager) {
      // In a staggered grid the first four positions get the plain top gap and later ones get 1.25
      // times the gap plus the view's vertical translation.
      if (pos <= 3) {
        outRect.top = space;
      } else {
        outRect.top = (int) (space * 1.25 + view.getTranslationY());
      }
    }

    // This requires an attached adapter; getAdapter() returning null would throw here.
    int count = parent.getAdapter().getItemCount();
    if (manager instanceof GridLayoutManager) {
      int spanCount = ((GridLayoutManager) manager).getSpanCount();
      outRect.top = 0;
      outRect.bottom = 0;
      if (pos < spanCount) {
        outRect.top = space;
      }
      // Marks the trailing partial row as the last row: with count 10 and span 3, positions 9 and
      // above get a 48dp bottom gap. With count 9 the threshold is 6, so positions 6 to 8 get the gap.
      if (pos >= count - (count % spanCount == 0 ? spanCount : count % spanCount)) {
        outRect.bottom = UiUtils.dpToPx(48);
      }
    } else if (!(manager instanceof StaggeredGridLayoutManager)) {
      if (pos == 0) {
        outRect.top = space;
      } else {
        outRect.top = 0;
      }
    }
  }

}
