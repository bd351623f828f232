// Stand-in for NoNonsense-FilePicker's Utils (com.nononsenseapps.filepicker.Utils), which no
// registry serves: reads the picked Uris out of a picker's result intent.
package com.nononsenseapps.filepicker;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /** The Uris in the result: its data and every item of its clip data, each once. */
    public static List<Uri> getSelectedFilesFromResult(Intent data) {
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
}
