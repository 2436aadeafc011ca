/*
 * Binds StoreNavigation entries to rows inflated from item_comic_store_navigation. Each new row
 * gets a NavigatorHolder whose views ButterKnife fills in, and each bind sets the name text and
 * starts a Glide load of the icon URL into that row. The list starts empty, so getItemCount
 * reports zero until items holds entries.
 */
package com.norleren.comic.app.component.bookrecommend.bookstore.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norleren.comic.domain.model.StoreNavigation;

import dmw.mangacat.app.R;

import java.util.ArrayList;
import java.util.List;

import elritix.io.component.graphic.GlideRequests;

/**
 * Shows store navigation entries. Each row has a name and an icon loaded through Glide.
 */
final class NavigatorAdapter extends RecyclerView.Adapter {
  /**
   * Starts as an empty list rather than null, so getItemCount works before any data is set.
   */
  private List<StoreNavigation> items = new ArrayList<>();

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder returns a NavigatorHolder for every viewType.
    NavigatorHolder navigatorHolder = (NavigatorHolder) holder;
    Context context = navigatorHolder.itemView.getContext();
    final StoreNavigation navigation = items.get(position);
    navigatorHolder.name.setText(navigation.name);
    ((GlideRequests) Glide.with(context))
            .load(navigation.iconUrl)
            .into(navigatorHolder.icon);

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false, so the parent's layout params are applied but RecyclerView adds the
    // view itself.
    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comic_store_navigation, parent, false);
    root.setClickable(true);
    return new NavigatorHolder(root);
  }

  /**
   * As an inner class, each holder keeps a reference to its adapter.
   */
  class NavigatorHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.store_item_navigation_icon)
    ImageView icon;
    @BindView(R.id.store_item_navigation_name)
    TextView name;

    NavigatorHolder(View itemView) {
      super(itemView);
      // Binds icon and name through NavigatorAdapter$NavigatorHolder_ViewBinding, so both ids must
      // exist in item_comic_store_navigation.
      ButterKnife.bind(this, itemView);
    }
  }
}
