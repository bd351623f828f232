/*
 * Narrows the return type of the RequestOptions setters to this class, so chained option calls on
 * a GlideRequest need no casts. Each override delegates to the parent and casts its result; the
 * cast holds because the parent returns either this object or, with autoClone on, a clone, and
 * clone keeps the runtime class.
 */
package in.darkmatter.gesturedrawingredesign.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request options whose chained calls return {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  @Override
  public final GlideRequestOptions lock() {
    // lock returns the same object, so returning this after the call loses nothing; once locked,
    // further changes are rejected unless autoClone is enabled.
    super.lock();
    return this;
  }

  @Override
  public final GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  public final GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @Override
  public final GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @Override
  public final GlideRequestOptions skipMemoryCache(boolean o) {
    return (GlideRequestOptions) super.skipMemoryCache(o);
  }


  @Override
  public final GlideRequestOptions clone() {
    // Object-level cloning copies this subclass, which is what keeps the casts in every other
    // method valid.
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public final GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  public final GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @Override
  public final GlideRequestOptions useAnimationPool(boolean framesOnly) {
    return (GlideRequestOptions) super.useAnimationPool(framesOnly);
  }

  @Override
  public final GlideRequestOptions override(int overrideWidth, int overrideHeight) {
    return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
  }

  @Override
  public final GlideRequestOptions format(DecodeFormat strategy) {
    return (GlideRequestOptions) super.format(strategy);
  }

  @Override
  public final <T> GlideRequestOptions set(Option<T> option, T value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  public final GlideRequestOptions decode(Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }

  @Override
  public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @Override
  public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  @Override
  public final GlideRequestOptions apply(RequestOptions o) {
    // apply merges the given options into these, so new GlideRequestOptions().apply(other), as
    // used by GlideRequest and GlideRequests, produces a copy of other with this type.
    return (GlideRequestOptions) super.apply(o);
  }

  @Override
  public final GlideRequestOptions autoClone() {
    // Makes later setters work on a clone instead of raising an error when these options are
    // locked.
    return (GlideRequestOptions) super.autoClone();
  }
}
