// Stand-in for android-file-chooser's ChooserDialog (com.obsez.android.lib.filechooser, by
// hedzr/obsez), which no registry serves. An AlertDialog lists the folders (and, unless dirOnly,
// the files) of the current folder; tapping a folder goes into it, ".." goes up, OK chooses the
// current folder and tapping a file chooses that file. Hidden entries show only with allowHidden.
package com.obsez.android.lib.filechooser;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooserDialog {

    /** Called with the chosen folder's (or file's) absolute path and the File itself. */
    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    /** Decides which files are listed (folders are not asked). */
    public interface FileFilter {
        boolean accept(File file);
    }

    /** Decides which folders are listed and can be entered. */
    public interface FolderFilter {
        boolean accept(File dir);
    }

    private static final String UP = "..";

    private Context context;
    private boolean dirOnly;
    private boolean allowHidden;
    private int titleRes;
    private int okRes;
    private int cancelRes;
    private File currentDir;
    private Result listener;
    private FileFilter fileFilter;
    private FolderFilter folderFilter;

    private AlertDialog dialog;
    private TextView pathView;
    private ArrayAdapter<String> adapter;
    private final List<File> entries = new ArrayList<File>();

    public ChooserDialog() {
    }

    public ChooserDialog(Context context) {
        this.context = context;
    }

    public ChooserDialog with(Context context) {
        this.context = context;
        return this;
    }

    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        return this;
    }

    public ChooserDialog withFileFilter(FileFilter filter) {
        this.fileFilter = filter;
        return this;
    }

    public ChooserDialog withFolderFilter(FolderFilter filter) {
        this.folderFilter = filter;
        return this;
    }

    /** String resources for the title and the OK / cancel buttons (0 keeps the default). */
    public ChooserDialog withResources(int titleRes, int okRes, int cancelRes) {
        this.titleRes = titleRes;
        this.okRes = okRes;
        this.cancelRes = cancelRes;
        return this;
    }

    /** The folder the dialog opens in (for a file path, the folder holding it). */
    public ChooserDialog withStartFile(String startFile) {
        File f = startFile == null ? null : new File(startFile);
        if (f != null && !f.isDirectory()) f = f.getParentFile();
        this.currentDir = f;
        return this;
    }

    public ChooserDialog withChosenListener(Result listener) {
        this.listener = listener;
        return this;
    }

    public ChooserDialog build() {
        if (context == null) throw new IllegalStateException("ChooserDialog needs a Context: call with(context)");
        if (currentDir == null) currentDir = Environment.getExternalStorageDirectory();

        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File f = entries.get(position);
                if (f.isDirectory()) {
                    currentDir = f;
                    refresh();
                } else {
                    dialog.dismiss();
                    choose(f);
                }
            }
        });
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        pathView = new TextView(context);
        pathView.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(pathView);
        layout.addView(list);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(okRes != 0 ? okRes : android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        choose(currentDir);
                    }
                })
                .setNegativeButton(cancelRes != 0 ? cancelRes : android.R.string.cancel, null);
        if (titleRes != 0) builder.setTitle(titleRes);
        dialog = builder.create();
        refresh();
        return this;
    }

    public ChooserDialog show() {
        if (dialog == null) build();
        dialog.show();
        return this;
    }

    private void choose(File f) {
        if (listener != null) listener.onChoosePath(f.getAbsolutePath(), f);
    }

    /** Lists the current folder: ".." first (when there is a parent), then folders, then files. */
    private void refresh() {
        entries.clear();
        List<String> names = new ArrayList<String>();
        File parent = currentDir.getParentFile();
        if (parent != null) {
            entries.add(parent);
            names.add(UP);
        }
        List<File> dirs = new ArrayList<File>();
        List<File> files = new ArrayList<File>();
        File[] children = currentDir.listFiles();
        if (children != null) {
            for (File f : children) {
                if (!allowHidden && (f.isHidden() || f.getName().startsWith("."))) continue;
                if (f.isDirectory()) {
                    if (folderFilter == null || folderFilter.accept(f)) dirs.add(f);
                } else if (!dirOnly && (fileFilter == null || fileFilter.accept(f))) {
                    files.add(f);
                }
            }
        }
        Comparator<File> byName = new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        };
        Collections.sort(dirs, byName);
        Collections.sort(files, byName);
        for (File d : dirs) {
            entries.add(d);
            names.add(d.getName() + "/");
        }
        for (File f : files) {
            entries.add(f);
            names.add(f.getName());
        }
        pathView.setText(currentDir.getAbsolutePath());
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }
}
