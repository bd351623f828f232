package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import in.darkmatter.gesturedrawingredesign.ui.MyGlideModule;

/**
 * What Glide's annotation processor would generate for the app's {@link MyGlideModule}, written by
 * hand. Glide finds this class reflectively by its name and builds it with the no-argument
 * constructor.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MyGlideModule appGlideModule;

  /**
   * Glide calls this constructor reflectively, so it must stay without parameters. The app module
   * is created once here, and every method below delegates to it.
   */
  GeneratedAppGlideModuleImpl() {
    appGlideModule = new MyGlideModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  /**
   * Empty, so no manifest or library modules are excluded.
   */
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
