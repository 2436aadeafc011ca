package d.f.a.p.n;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide's disk cache strategy {@code k.c} (DATA) under the name the store adapters use. */
public final class k_2 {
  private k_2() {}

  public static final DiskCacheStrategy c_3 = DiskCacheStrategy.DATA;
}
