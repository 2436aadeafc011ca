/*
 * Contributes a single title row that shows a section name and, when elapseTime is positive, a
 * styled chronometer. The constructor stores title and elapseTime and does nothing with isWeekly.
 * onCreateViewHolder inflates cat_item_comic_store_title into a TitleHolder, and onBindViewHolder
 * passes it to bindTitle.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.norleren.comic.app.widget.LimitChronometer;

import d.b.a.a.a;
import d.b.a.a.l.k_2;

import dmw.mangacat.app.R;

public class TypeTitleAdapter extends DelegateAdapter.Adapter {
    public String title;
    public long elapseTime;

    public TypeTitleAdapter(String title, long time, boolean isWeekly) {
        this.title = title;
        this.elapseTime = time;
    }

    @Override
    public a onCreateLayoutHelper() {
        return new k_2();
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    @NonNull
    public TitleHolder createTitleHolder(@NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cat_item_comic_store_title, viewGroup, false);
        return new TitleHolder(view);
    }

    public void bindTitle(@NonNull TitleHolder titleHolder) {
        titleHolder.name.setText(title);
        // An elapseTime of 0 hides the chronometer with GONE and skips the styling below. 3600
        // shows it and passes 3600 to setElapseTime.
        titleHolder.chronometer.setVisibility(elapseTime > 0 ? View.VISIBLE : View.GONE);
        LimitChronometer chronometer = titleHolder.chronometer;
        if (elapseTime > 0) {
            chronometer.setStyled(true);
            chronometer.setElapseTime(elapseTime);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTitleHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a TitleHolder.
        TitleHolder titleHolder = (TitleHolder) holder;
        bindTitle(titleHolder);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
