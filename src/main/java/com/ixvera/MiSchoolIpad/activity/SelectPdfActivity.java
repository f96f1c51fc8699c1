/*
 * Lists the device's PDF files from the external MediaStore collection and returns the one the
 * user picks to the calling activity. onCreate fills the column-name fields and calls initView,
 * which through initAdapter starts loadingData and attaches an LvAdapter over lists. loadingData
 * queries and filters rows on the io scheduler, and updateView then replaces lists on the main
 * thread. A tap leaves exactly one row checked and one item in selectedList, and the confirm
 * button sends that item as JSON under the extra key fileItemBean with RESULT_OK.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.adapter.LvAdapter;
import com.ixvera.MiSchoolIpad.utils.FileItem;
import com.ixvera.MiSchoolIpad.utils.JSONUtils;
import com.ixvera.base.ui.activity.BasicsActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class SelectPdfActivity extends BasicsActivity {

    @BindView(R.id.lv)
    ListView listView;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_sure)
    TextView tvSure;

    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;



    /**
     * Cursor column names read by the map step in loadingData; onCreate assigns them before
     * initView starts the load.
     */
    public String nameColumn = "";
    public String pathColumn = "";
    public String sizeColumn = "";
    public String dateModifiedColumn = "";




    public LvAdapter lvAdapter;

    /**
     * Rows shown by the list: updateView replaces its contents and the tap handler changes the
     * checked state of its items, both on the main thread.
     */
    public List<FileItem> lists = new ArrayList<>();

    /**
     * Holds the tapped item; the tap handler clears it before adding, so it has at most one entry,
     * and the confirm button reads index 0.
     */
    private ArrayList<FileItem> selectedList = new ArrayList<>();

    /**
     * Paths of tapped items; loadingData marks a row checked when its path is in this set, so
     * earlier taps survive a reload.
     */
    private HashSet<String> pathSet = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These audio column constants have the same values as the MediaStore.Files columns in
        // querySearchData's projection, since both come from MediaColumns, so getColumnIndex finds
        // them in that cursor.
        nameColumn = MediaStore.Audio.AudioColumns.DISPLAY_NAME;
        pathColumn = MediaStore.Audio.AudioColumns.DATA;
        sizeColumn = MediaStore.Audio.AudioColumns.SIZE;
        dateModifiedColumn = MediaStore.Audio.AudioColumns.DATE_MODIFIED;

        initView();
    }

    private void initView() {
        initAdapter();
        listView.setOnItemClickListener((parent, view, position, id) -> {

            FileItem item = lists.get(position);

            // Unchecking every item first makes the selection single: after a tap only this row is
            // checked.
            for (FileItem fileItem : lists) {
                fileItem.setChecked(false);
            }
            item.setChecked(true);
            if (item.isChecked()) {
                // Clearing before the add keeps one item, e.g. tapping row 2 and then row 5 leaves
                // only row 5's item.
                selectedList.clear();
                pathSet.add(item.getPath());
                selectedList.add(item);
            } else {
                pathSet.remove(item.getPath());
            }

            lvAdapter.notifyDataSetChanged();
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Confirm returns the selected item serialized by JSONUtils; with nothing selected it
        // shows a toast asking the user to choose a file and stays open.
        tvSure.setOnClickListener(v -> {
            if (selectedList.size() > 0) {
                Intent intent = new Intent();
                Log.e("ppp", "initView: -->" + selectedList.get(0).toString());
                intent.putExtra("fileItemBean", JSONUtils.toJsonString(selectedList.get(0)));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showToast("请选择文件");
            }
        });

    }


    private void initAdapter() {

        // loadingData returns at once and its result is posted to the main thread, so updateView
        // runs only after the adapter below is set.
        loadingData();
        lvAdapter = new LvAdapter(SelectPdfActivity.this, lists);
        listView.setAdapter(lvAdapter);


    }


    /**
     * Queries the external files collection for rows whose mime_type is application/pdf, newest
     * modification first; the cursor may be null and is closed by loadingData's map step.
     */
    protected Cursor querySearchData() {
        ContentResolver contentResolver = getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED

        };
        String selection = "mime_type= ? ";
        String[] selectionArgs = {"application/pdf"};

        return contentResolver.query(filesUri, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");

    }



    /**
     * Returns true only for a path that exists on disk, has a length above zero and ends in .pdf
     * or .PDF; a name such as report.Pdf returns false.
     */
    public boolean scannerFile(String file) {
        File f = new File(file);
        if (f.exists()) {
            if (!(f.length() > 0)) {
                return false;
            }
            String fileName = f.getName();
            return fileName.endsWith(".PDF") || fileName.endsWith(".pdf");
        }
        return false;
    }


    /**
     * A non-empty result replaces the rows and re-sorts them by FileItem's own ordering, which
     * overrides the newest-first order of the query; a null or empty one, including the error
     * path, hides the list and shows the empty layout.
     */
    protected void updateView(List<FileItem> mDatas) {
        if (mDatas != null && mDatas.size() > 0) {
            // Replacing the rows keeps repeated loads from duplicating entries.
            lists.clear();
            lists.addAll(mDatas);
            Collections.sort(lists);
            lvAdapter.notifyDataSetChanged();
        } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The query and the reading of its rows run on the io scheduler, into a new list that
     * updateView puts into lists on the main thread. The emitter never calls onComplete.
     */
    public void loadingData() {
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                emitter.onNext(querySearchData());
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<Cursor, List<FileItem>>() {
                    @Override
                    public List<FileItem> apply(Cursor cursor) throws Exception {
                        // Rows are collected into a fresh list off the main thread so lists itself
                        // is touched only on the main thread.
                        List<FileItem> items = new ArrayList<>();
                        if (cursor != null) {
                            try {
                                while (cursor.moveToNext()) {

                                    String title = cursor.getString(cursor.getColumnIndex(nameColumn));
                                    String path = cursor.getString(cursor.getColumnIndex(pathColumn));
                                    long size = cursor.getLong(cursor.getColumnIndex(sizeColumn));
                                    long addTime = cursor.getLong(cursor.getColumnIndex(dateModifiedColumn));
                                    // Without a display name the title is the text after the last
                                    // slash, e.g. /storage/Docs/a.pdf gives a.pdf; the empty-title
                                    // check below does the same.
                                    if (title == null) {
                                        title = path.substring(path.lastIndexOf("/") + 1);
                                    }
                                    // Rows are kept only when scannerFile accepts the path and the
                                    // title does not start with a dot.
                                    if (scannerFile(path) && !title.startsWith(".")) {
                                        FileItem fileItem = new FileItem();
                                        if (TextUtils.isEmpty(title)) {
                                            title = path.substring(path.lastIndexOf("/") + 1);
                                        }
                                        fileItem.setName(title);
                                        fileItem.setFile(true);
                                        fileItem.setPath(path);
                                        fileItem.setFileSize(size);
                                        // DATE_MODIFIED is in seconds; multiplying by 1000 gives
                                        // milliseconds, e.g. 1700000000 becomes 1700000000000.
                                        fileItem.setLastModifyTime(addTime * 1000);
                                        fileItem.setData(true);
                                        if (pathSet.contains(fileItem.getPath())) {
                                            fileItem.setChecked(true);
                                        }
                                        items.add(fileItem);
                                    }
                                }
                            } finally {
                                // finally closes the cursor even when reading a row throws.
                                cursor.close();
                            }

                        }

                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FileItem>>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(List<FileItem> mFileItemList) {

                                   updateView(mFileItemList);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // An error in the query or the mapping leaves the screen on the
                                   // empty layout.
                                   updateView(null);
                               }

                               @Override
                               public void onComplete() {

                               }


                           }
                );
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the lv, iv_back, tv_sure and empty_* ids that
        // SelectPdfActivity_ViewBinding looks up.
        return R.layout.fragment_video;
    }

}
