package in.darkmatter.gesturedrawingredesign.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import b.b.a.Glide;
import b.b.a.RequestBuilder;
import b.b.a.RequestManager;
import b.b.a.t.RequestOptions;

import com.bumptech.glide.load.n.DiskCacheStrategy;

/**
 * Request builder whose chained calls return {@link GlideRequest} and keep its options as
 * {@link GlideRequestOptions}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  GlideRequest(
      Glide glide,
      RequestManager requestManager,
      Class<TranscodeType> transcodeClass,
      Context context
  ) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  /**
   * Options already of this type are updated in place; otherwise the current options are copied
   * into a new GlideRequestOptions first so the strategy is added without losing earlier settings.
   */
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    if (a() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) a()).a(strategy);
    } else {
      g = new GlideRequestOptions().a(g).a(strategy);
    }
    return this;
  }

  /**
   * Same wrap-or-reuse rule as diskCacheStrategy, applied to a placeholder resource.
   */
  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    if (a() instanceof GlideRequestOptions) {
      g = ((GlideRequestOptions) a()).a(resourceId);
    } else {
      g = new GlideRequestOptions().a(g).a(resourceId);
    }
    return this;
  }

  /**
   * Returns this rather than the super result, so the chain stays typed as GlideRequest.
   */
  @Override
  public GlideRequest<TranscodeType> a(RequestOptions requestOptions) {
    super.a(requestOptions);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> a(Object o) {
    super.a(o);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> a(Drawable resource) {
    // These casts rely on super returning this same builder.
    return (GlideRequest<TranscodeType>) super.a(resource);
  }

  @Override
  public GlideRequest<TranscodeType> a(String resource) {
    super.a(resource);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> a(Integer resource) {
    return (GlideRequest<TranscodeType>) super.a(resource);
  }
}
