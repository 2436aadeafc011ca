package d.f.a.p.p.e;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Glide's drawable transitions under the short names the comic files call. */
public final class c {
  private c() {}

  /** withCrossFade */
  public static DrawableTransitionOptions c() {
    return DrawableTransitionOptions.withCrossFade();
  }
}
