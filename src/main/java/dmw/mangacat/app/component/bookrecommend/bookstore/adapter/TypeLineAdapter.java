/*
 * Contributes exactly one divider row to a delegate layout. The row is inflated from cat_view_line
 * into a BaseViewHolder and reports view type 55. Binding only calls the empty bindLine hook, so
 * the row shows whatever the layout itself draws, and no data is ever attached to it.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.b.a.a.a;
import d.b.a.a.l.k_2;

import dmw.mangacat.app.R;

public class TypeLineAdapter
  extends DelegateAdapter.Adapter
{
  @NonNull
  public BaseViewHolder createLineHolder(@NonNull ViewGroup group) {
    View view = LayoutInflater.from(group.getContext()).inflate(R.layout.cat_view_line, group, false);
    return new BaseViewHolder(view);
  }
  
  @Override
  public a onCreateLayoutHelper()
  {
    return new k_2();
  }
  
  @Override
  public int getItemCount()
  {
    return 1;
  }
  
  @Override
  public int getItemViewType(int position)
  {
    // onCreateViewHolder ignores viewType, so this value only labels the single row.
    return 55;
  }
  
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder always returns a BaseViewHolder.
    BaseViewHolder lineHolder = (BaseViewHolder) holder;
    bindLine();
  }

  public void bindLine() {}

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
    return createLineHolder(group);
  }
}
