// Stand-in for RxGallery (com.marchinram.rxgallery.RxGallery), which no registry serves.
// gallery() lets the system pick (ACTION_GET_CONTENT) and emits the chosen Uris once; a small
// headless support Fragment receives the activity result, so the caller needs no onActivityResult.
package com.marchinram.rxgallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class RxGallery {

    public enum MediaType {
        IMAGE("image/*"), VIDEO("video/*");

        final String mimeType;

        MediaType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    private RxGallery() {
    }

    /**
     * Opens the system picker for the media type; emits the chosen Uris (then completes), or an
     * error when the pick is cancelled or no picker exists. Subscribe on the main thread.
     */
    public static Observable<List<Uri>> gallery(final Activity activity, final boolean multiSelect,
                                                final MediaType mediaType) {
        return Observable.create(new ObservableOnSubscribe<List<Uri>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Uri>> emitter) {
                if (!(activity instanceof FragmentActivity)) {
                    emitter.onError(new IllegalArgumentException(
                            "RxGallery needs a FragmentActivity, got " + activity));
                    return;
                }
                final FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                final ResultFragment fragment = new ResultFragment();
                fragment.emitter = emitter;
                fragment.intent = pickIntent(multiSelect, mediaType);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        fragment.emitter = null;
                        fragment.intent = null;
                        fragment.removeSelf();
                    }
                });
                fm.beginTransaction().add(fragment, ResultFragment.TAG).commitAllowingStateLoss();
            }
        });
    }

    static Intent pickIntent(boolean multiSelect, MediaType mediaType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType((mediaType == null ? MediaType.IMAGE : mediaType).mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiSelect) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    /** The Uris a picker returned: its data and every item of its clip data, each once. */
    static List<Uri> urisOf(Intent data) {
        List<Uri> uris = new ArrayList<Uri>();
        if (data == null) return uris;
        if (data.getData() != null) uris.add(data.getData());
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) uris.add(uri);
            }
        }
        return uris;
    }

    /** Headless fragment: starts the picker once and hands its result to the emitter. */
    public static class ResultFragment extends Fragment {
        static final String TAG = "com.marchinram.rxgallery.RxGallery";
        private static final int REQUEST_PICK = 0x4752;

        ObservableEmitter<List<Uri>> emitter;
        Intent intent;
        private boolean removed;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (intent == null || emitter == null) { // disposed, or recreated without a subscriber
                removeSelf();
                return;
            }
            Intent toStart = intent;
            intent = null;
            try {
                startActivityForResult(toStart, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                deliverError(e);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            ObservableEmitter<List<Uri>> e = emitter;
            emitter = null;
            if (e != null && !e.isDisposed()) {
                if (resultCode == Activity.RESULT_OK) {
                    e.onNext(urisOf(data));
                    e.onComplete();
                } else {
                    e.onError(new RuntimeException("Picking was cancelled"));
                }
            }
            removeSelf();
        }

        private void deliverError(Throwable t) {
            ObservableEmitter<List<Uri>> e = emitter;
            emitter = null;
            if (e != null && !e.isDisposed()) e.onError(t);
            removeSelf();
        }

        void removeSelf() {
            FragmentManager fm = getFragmentManager();
            if (!removed && fm != null && isAdded()) {
                removed = true;
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
