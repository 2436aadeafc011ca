package d0.a.a.c;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

/** Glide's generated request (GlideRequest) under the short names the comic files call. */
public class c<TranscodeType> extends RequestBuilder<TranscodeType> {
  public c(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /** apply */
  public c<TranscodeType> U(BaseRequestOptions<?> options) {
    return (c<TranscodeType>) apply(options);
  }

  /** transition */
  public c<TranscodeType> d0(TransitionOptions<?, ? super TranscodeType> options) {
    return (c<TranscodeType>) transition(options);
  }

  /** placeholder */
  public c<TranscodeType> s(int resourceId) {
    return (c<TranscodeType>) placeholder(resourceId);
  }

  /** error */
  public c<TranscodeType> j(int resourceId) {
    return (c<TranscodeType>) error(resourceId);
  }

  /** into */
  public ViewTarget<ImageView, TranscodeType> N(ImageView view) {
    return into(view);
  }
}
