package in.darkmatter.gesturedrawingredesign.ui;

import android.graphics.Bitmap;

import b.b.a.Priority;

import b.b.a.t.RequestOptions;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.n.DiskCacheStrategy;
import com.bumptech.glide.load.p.c.DownsampleStrategy;

/**
 * Request options whose chained calls return {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  /**
   * Unlike the other overrides, this calls super and returns this, so it assumes super acts on the
   * same instance.
   */
  @Override
  public final GlideRequestOptions C() {
    super.C();
    return this;
  }

  @Override
  public final GlideRequestOptions D() {
    // Each override only narrows the return type, so chained calls keep GlideRequestOptions
    // without casting at the call site.
    return (GlideRequestOptions) super.D();
  }

  @Override
  public final GlideRequestOptions E() {
    return (GlideRequestOptions) super.E();
  }

  @Override
  public final GlideRequestOptions F() {
    return (GlideRequestOptions) super.F();
  }

  @Override
  public final GlideRequestOptions b(boolean o) {
    return (GlideRequestOptions) super.b(o);
  }


  @Override
  public final GlideRequestOptions clone() {
    // The clone keeps the subclass type because Object.clone copies the runtime class.
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public final GlideRequestOptions a(float sizeMultiplier) {
    return (GlideRequestOptions) super.a(sizeMultiplier);
  }

  @Override
  public final GlideRequestOptions a(DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestOptions) super.a(diskCacheStrategy);
  }

  @Override
  public final GlideRequestOptions a(Priority priority) {
    return (GlideRequestOptions) super.a(priority);
  }

  @Override
  public final GlideRequestOptions a(int resourceId) {
    return (GlideRequestOptions) super.a(resourceId);
  }

  @Override
  public final GlideRequestOptions a(boolean framesOnly) {
    return (GlideRequestOptions) super.a(framesOnly);
  }

  @Override
  public final GlideRequestOptions a(int overrideWidth, int overrideHeight) {
    return (GlideRequestOptions) super.a(overrideWidth, overrideHeight);
  }

  @Override
  public final GlideRequestOptions a(g_2 strategy) {
    return (GlideRequestOptions) super.a(strategy);
  }

  @Override
  public final <T> GlideRequestOptions a(Option<T> option, T value) {
    return (GlideRequestOptions) super.a(option, value);
  }

  @Override
  public final GlideRequestOptions a(Class<?> resourceClass) {
    return (GlideRequestOptions) super.a(resourceClass);
  }

  @Override
  public final GlideRequestOptions a(DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.a(strategy);
  }

  @Override
  public final GlideRequestOptions a(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.a(transformation);
  }

  /**
   * Merging other options into this instance keeps the result typed as GlideRequestOptions.
   */
  @Override
  public final GlideRequestOptions a(RequestOptions o) {
    return (GlideRequestOptions) super.a(o);
  }

  @Override
  public final GlideRequestOptions a() {
    return (GlideRequestOptions) super.a();
  }
}
