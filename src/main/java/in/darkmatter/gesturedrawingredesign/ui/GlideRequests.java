package in.darkmatter.gesturedrawingredesign.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.b.a.Glide;
import b.b.a.RequestManager;
import b.b.a.q.Lifecycle;
import b.b.a.q.RequestManagerTreeNode;
import b.b.a.t.RequestOptions;

import com.bumptech.glide.load.p.g.GifDrawable;

/**
 * A request manager whose requests are {@link GlideRequest}s using {@link GlideRequestOptions}.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, Lifecycle lifecycle,
                          RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Casts rely on the overridden a(Class) below building GlideRequest instances.
   */
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.c();
  }

  public GlideRequest<Drawable> loadDrawable(Drawable drawable) {
    return (GlideRequest<Drawable>) super.d(drawable);
  }

  @Override
  public GlideRequest<Drawable> b() {
    return (GlideRequest<Drawable>) super.b();
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> a(Class<ResourceType> resourceClass) {
    // Builds the subclass directly so every request from this manager is a GlideRequest.
    return new GlideRequest<>(glide,  this, resourceClass, c);
  }

  @Override
  public GlideRequest<Bitmap> a() {
    return (GlideRequest<Bitmap>) super.a();
  }

  public GlideRequest<Drawable> loadString(String string) {
    return (GlideRequest<Drawable>) super.a(string);
  }

  public GlideRequest<Drawable> loadInteger(Integer integer) {
    return (GlideRequest<Drawable>) super.a(integer);
  }

  /**
   * Wraps options that are not {@link GlideRequestOptions} so that requests keep using that type.
   */
  @Override
  protected void a(RequestOptions requestOptions) {
    // Options already of this type pass through; any other kind is copied into a new
    // GlideRequestOptions so later typed calls do not fail to cast.
    if (requestOptions instanceof GlideRequestOptions) {
      super.a(requestOptions);
    } else {
      super.a(new GlideRequestOptions().a(requestOptions));
    }
  }
}
