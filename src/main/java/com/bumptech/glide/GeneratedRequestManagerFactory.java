package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import in.darkmatter.gesturedrawingredesign.ui.GlideRequests;

/**
 * What Glide's annotation processor would generate, written by hand: makes Glide build the app's
 * {@link GlideRequests} as its request managers, which GlideApp's casts rely on.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  public RequestManager build(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    // Every request manager built here is a GlideRequests, so casting a RequestManager from Glide
    // to GlideRequests holds.
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
