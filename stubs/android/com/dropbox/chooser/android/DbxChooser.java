// Stand-in for the Dropbox Chooser (com.dropbox.chooser.android.DbxChooser), which no registry
// serves. Dropbox cannot be reached here, so launch() lets the system pick an image
// (ACTION_GET_CONTENT) and Result wraps the Uri the picker returned: its link is that content Uri.
package com.dropbox.chooser.android;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

public class DbxChooser {

    public enum ResultType { PREVIEW_LINK, DIRECT_LINK, FILE_CONTENT }

    // Kept as given; the system picker has no use for them (every result is a content Uri).
    private final String appKey;
    private ResultType resultType = ResultType.PREVIEW_LINK;

    public DbxChooser(String appKey) {
        this.appKey = appKey;
    }

    public DbxChooser forResultType(ResultType resultType) {
        if (resultType == null) throw new IllegalArgumentException("resultType is null");
        this.resultType = resultType;
        return this;
    }

    /** Starts the picker; the result reaches the activity's onActivityResult with requestCode. */
    public void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(pickIntent(), requestCode);
    }

    /** Starts the picker; the result reaches the fragment's onActivityResult with requestCode. */
    public void launch(android.support.v4.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pickIntent(), requestCode);
    }

    private Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /** The file chosen, read from the picker's result intent (null link when there is none). */
    public static class Result {
        private final Uri link;

        public Result(Intent intent) {
            Uri uri = intent == null ? null : intent.getData();
            ClipData clip = intent == null ? null : intent.getClipData();
            if (uri == null && clip != null && clip.getItemCount() > 0) {
                uri = clip.getItemAt(0).getUri();
            }
            this.link = uri;
        }

        public Uri getLink() {
            return link;
        }
    }
}
