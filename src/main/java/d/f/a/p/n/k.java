package d.f.a.p.n;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide's disk cache strategies under the short names the comic files use. */
public final class k {
  private k() {}

  public static final DiskCacheStrategy c = DiskCacheStrategy.DATA;
  public static final DiskCacheStrategy d = DiskCacheStrategy.RESOURCE;
}
