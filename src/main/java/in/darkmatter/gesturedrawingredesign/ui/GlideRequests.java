/*
 * Request manager that makes every request it builds a GlideRequest by overriding as(Class), which
 * asBitmap, asDrawable and asGif go through, and that keeps its default options typed as
 * GlideRequestOptions. The load helpers cast the parent's drawable request, so they depend on the
 * same override.
 */
package in.darkmatter.gesturedrawingredesign.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A request manager whose requests are {@link GlideRequest}s using {@link GlideRequestOptions}.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, Lifecycle lifecycle,
                          RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Casts rely on the overridden as(Class) below building GlideRequest instances.
   */
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  public GlideRequest<Drawable> loadDrawable(Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // Passing this manager ties each new request to it; the generic type follows resourceClass.
    return new GlideRequest<>(glide,  this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  public GlideRequest<Drawable> loadString(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  public GlideRequest<Drawable> loadInteger(Integer integer) {
    return (GlideRequest<Drawable>) super.load(integer);
  }

  /**
   * Wraps options that are not {@link GlideRequestOptions} so that requests keep using that type.
   */
  @Override
  protected void setRequestOptions(RequestOptions requestOptions) {
    // Options of the subtype are stored as given; anything else is copied into a fresh
    // GlideRequestOptions with apply, so GlideRequest's instanceof checks find the subtype.
    if (requestOptions instanceof GlideRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }
  }
}
