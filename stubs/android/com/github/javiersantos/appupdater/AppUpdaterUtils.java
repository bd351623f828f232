// Stand-in for the AppUpdater library's update checker (not served). No store can be reached
// from here, so start() reports AppUpdaterError.NETWORK_NOT_AVAILABLE to the listener, on the
// main thread.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.os.Handler;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;

public class AppUpdaterUtils {

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    private final Context context;
    private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
    private UpdateListener updateListener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    /**
     * The source is only stored here and start never reads it, unlike the AppUpdater library,
     * which checks the source chosen here.
     */
    public AppUpdaterUtils setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.updateListener = listener;
        return this;
    }

    public void start() {
        final UpdateListener listener = updateListener;
        if (listener == null) {
            throw new IllegalStateException("AppUpdaterUtils needs a listener before start()");
        }
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(AppUpdaterError.NETWORK_NOT_AVAILABLE);
            }
        });
    }
}
