package d.f.a.t;

import com.bumptech.glide.request.RequestOptions;

/** Glide's request options under the short names the comic files call. */
public class e extends RequestOptions {
  /** placeholder */
  public e s(int resourceId) {
    return (e) placeholder(resourceId);
  }

  /** error */
  public e j(int resourceId) {
    return (e) error(resourceId);
  }
}
