/*
 * Sets MyAccountActivity's toolbar field from a view tree, and clears it again in unbind. The
 * field is looked up by R.id.toolbar and checked against Toolbar.class.
 */
package dmw.mangacat.app.component.accountcenter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import dmw.mangacat.app.R;

import n.b.c;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
        this.target = target;
        target.mToolbar = c.a(c.b(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity activity) {
    // Searches from the window's decor view, the same root the activity passes to
    // ButterKnife.bind.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    // Clearing target first makes a second unbind call do nothing.
    if (target != null) {
      this.target = null;
      target.mToolbar = null;
    }
  }
}
