/*
 * Sets TitleHolder's name and chronometer through c.b followed by c.a with their expected classes.
 * hint goes through c.b alone and is kept as a plain View. unbind clears nothing.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.norleren.comic.app.widget.LimitChronometer;

import dmw.mangacat.app.R;

import n.b.c;

public class TitleHolder_ViewBinding implements Unbinder {
  @UiThread
  public TitleHolder_ViewBinding(TitleHolder target, View source) {
        target.name = c.a(c.b(source, R.id.store_item_title_name, "field 'name'"), R.id.store_item_title_name, "field 'name'", TextView.class);
        target.chronometer = c.a(c.b(source, R.id.store_item_title_chronometer, "field 'chronometer'"), R.id.store_item_title_chronometer, "field 'chronometer'", LimitChronometer.class);
        target.hint = c.b(source, R.id.store_item_title_hint, "field 'hint'");
    }

  @Override public void unbind() {}
}
