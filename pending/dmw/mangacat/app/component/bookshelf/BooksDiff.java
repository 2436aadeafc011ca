/*
 * Tells DiffUtil how two bookshelf lists of BookDetail differ: rows count as the same item when
 * their book ids match, and as unchanged only when the id, name, last-read value, latest chapter,
 * status, word count, update state and cover all compare equal.
 */
package dmw.mangacat.app.component.bookshelf;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.zalratec.core.data.model.BookDetail;

import java.util.List;

import lib.core.base.common.util.ObjectUtils;

public class BooksDiff extends DiffUtil.Callback {

  public List<BookDetail> newList;
  public List<BookDetail> oldList;

  public BooksDiff(List<BookDetail> oldList, List<BookDetail> newList) {
    this.oldList = oldList;
    this.newList = newList;
  }

  @Override public int getOldListSize() {
    return oldList.size();
  }

  @Override public int getNewListSize() {
    return newList.size();
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    return oldList.get(oldItemPosition).book.id == newList.get(newItemPosition).book.id;
  }

  /**
   * Returning a non-null payload makes DiffUtil report changed rows with a payload, so they reach
   * the adapter's payload-taking bind overload instead of a plain change.
   */
  @Override public @Nullable Object getChangePayload(int oldItemPosition, int newItemPosition) {
    return "";
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    BookDetail oldItem = oldList.get(oldItemPosition);
    BookDetail newItem = newList.get(newItemPosition);
    // Uses non-short-circuit & so every comparison runs even after one fails; the result is the
    // same as with &&.
    return oldItem.book.id == newItem.book.id
        & ObjectUtils.equal(oldItem.book.name, newItem.book.name)
        & ObjectUtils.equal(oldItem.lastRead, newItem.lastRead)
        & ObjectUtils.equal(oldItem.book.latestChapter, newItem.book.latestChapter)
        & ObjectUtils.equal(oldItem.book.status, newItem.book.status)
        & ObjectUtils.equal(oldItem.book.wordCount, newItem.book.wordCount)
        & oldItem.updateState == newItem.updateState
        & ObjectUtils.equal(oldItem.book.cover, newItem.book.cover);
  }

}
