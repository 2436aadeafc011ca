/*
 * Holds typed references to the about screen's views, so callers look each view up once and not on
 * every use. inflate builds the about layout and hands its root to bind. bind looks up each
 * required child in a fixed order and either returns a binding or throws an exception naming the
 * first id it could not find. getRoot returns the outer coordinator view, which is the view a
 * caller attaches or shows.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class AboutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout aboutPrivacy;

  @NonNull
  public final FrameLayout aboutTerms;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final FrameLayout copyright;

  @NonNull
  public final Toolbar toolbar;

  public AboutBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout aboutPrivacy,
      @NonNull FrameLayout aboutTerms, @NonNull TextView aboutVersion,
      @NonNull FrameLayout copyright, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutTerms = aboutTerms;
    this.aboutVersion = aboutVersion;
    this.copyright = copyright;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout parameters here, because attachment happens
    // through addView below; so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. When a view is absent, the break leaves id holding that
    // view's id, so the code after the block can name it. The first absent id in this order is the
    // one reported.
    missingId: {
      id = R.id.about_copyright;
      TextView aboutCopyright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutCopyright == null) {
        break missingId;
      }

      id = R.id.about_logo;
      ImageView aboutLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.about_privacy;
      FrameLayout aboutPrivacy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacy == null) {
        break missingId;
      }

      id = R.id.about_terms;
      FrameLayout aboutTerms = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutTerms == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.copyright;
      FrameLayout copyright = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id constant is read from a library's R class, not from the app's own.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast requires the root itself to be a CoordinatorLayout; any other root type fails
      // here with ClassCastException instead of the missing-view error.
      return new AboutBinding((CoordinatorLayout) rootView, aboutPrivacy, aboutTerms,
          aboutVersion, copyright, toolbar);
    }
    // Reached only through a break. getResourceName turns the failing id into a full name of the
    // form <package>:id/about_logo, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
