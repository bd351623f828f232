/*
 * Extends Glide's request builder so that chained calls keep returning this subtype, which gives
 * callers the disk cache and placeholder setters that work on GlideRequestOptions. Each override
 * either returns this after the parent mutates the builder, or casts the parent's result to this
 * type.
 */
package in.darkmatter.gesturedrawingredesign.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Request builder whose chained calls return {@link GlideRequest} and keep its options as
 * {@link GlideRequestOptions}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Package-private, so instances come from GlideRequests.as within this package.
   */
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
    // super.clone keeps the runtime class, so the cast holds.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  /**
   * getMutableOptions yields options that may be changed for this request; if they are not yet
   * GlideRequestOptions they are copied into a new one with apply, so existing settings survive
   * and later calls take the first branch.
   */
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).diskCacheStrategy(strategy);
    }
    return this;
  }

  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(resourceId);
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).placeholder(resourceId);
    }
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> apply(RequestOptions requestOptions) {
    super.apply(requestOptions);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> load(Object o) {
    super.load(o);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> load(Drawable resource) {
    return (GlideRequest<TranscodeType>) super.load(resource);
  }

  @Override
  public GlideRequest<TranscodeType> load(String resource) {
    super.load(resource);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer resource) {
    return (GlideRequest<TranscodeType>) super.load(resource);
  }
}
