/*
 * Runs the PDF picker against an in-memory SQLite table registered as the media provider, so the
 * screen's own MediaStore query, selection and sort order run on it. Each test writes files to
 * disk and inserts matching rows, starts the activity, then waits for the list or the empty
 * layout. The provider's cursor records whether any row was read on the main thread, and the first
 * test requires that none was. Choosing one row and confirming finishes the activity with a JSON
 * FileItem in its result.
 */
package com.ixvera.MiSchoolIpad.standalone;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvera.MiSchoolIpad.AppTestBase;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.SelectPdfActivity;
import com.ixvera.MiSchoolIpad.utils.FileItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The PDF picker lists the MediaStore's PDFs and returns the chosen one as JSON.
 */
public class SelectPdfTest extends AppTestBase {

    /** MediaStore's files table in SQLite, so the screen's own query (selection, order) runs on it. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;
        /** Whether the screen read a row on the main thread. */
        static boolean readOnMain;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each provider instance starts with an
            // empty table.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER,"
                    + " date_modified INTEGER, mime_type TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Wraps the real cursor so that every moveToNext, the step that reads a row, also
            // checks the calling thread.
            return new CursorWrapper(db.query("files", projection, selection, selectionArgs, null, null, sortOrder)) {
                @Override
                public boolean moveToNext() {
                    // With |=, the flag stays set once any read happens on the main thread;
                    // mediaStore clears it before each test.
                    readOnMain |= Looper.getMainLooper().isCurrentThread();
                    return super.moveToNext();
                }
            };
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given Uri with the new rowid appended.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void mediaStore() {
        // Registers the provider under the media authority used by MediaStore Uris, so the
        // resolver's MediaStore calls in this test reach it.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        // The flag is static and outlives each test, so it is cleared here.
        MediaProvider.readOnMain = false;
    }

    @Test
    public void listsThePdfsAndReturnsTheChosenOne() throws IOException {
        // Five rows go in, but the screen lists only two. The hidden-name PDF, the zero-byte PDF
        // and the text file are left out. The two remaining PDFs come newest first: b.pdf
        // (1700000000) before a.pdf (1600000000).
        File older = addFile("a.pdf", 1600000000L, "application/pdf", 3);
        addFile("b.pdf", 1700000000L, "application/pdf", 5);
        addFile(".hidden.pdf", 1650000000L, "application/pdf", 4);
        addFile("empty.pdf", 1660000000L, "application/pdf", 0);
        addFile("notes.txt", 1670000000L, "text/plain", 4);

        SelectPdfActivity activity = start();
        ListView list = activity.findViewById(R.id.lv);
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("b.pdf", text(row(list, 0), R.id.tv_name));
        assertEquals("a.pdf", text(row(list, 1), R.id.tv_name));
        assertFalse(text(row(list, 1), R.id.tv_size).isEmpty());
        // The rows were read off the main thread.
        assertFalse(MediaProvider.readOnMain);

        activity.findViewById(R.id.tv_sure).performClick();
        // Confirming with nothing chosen shows a toast and keeps the screen open.
        assertEquals("请选择文件", lastToast());
        assertFalse(activity.isFinishing());

        // Clicking row 0 and then row 1 leaves only row 1 checked, so only one file can be chosen
        // at a time.
        list.performItemClick(row(list, 0), 0, 0);
        list.performItemClick(row(list, 1), 1, 1);
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.cb)).isChecked());
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cb)).isChecked());

        activity.findViewById(R.id.tv_sure).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra is a FileItem as JSON. date_modified is stored in seconds and comes
        // back in milliseconds: 1600000000 × 1000 = 1600000000000.
        FileItem chosen = new Gson().fromJson(shadowOf(activity).getResultIntent().getStringExtra("fileItemBean"), FileItem.class);
        assertEquals("a.pdf", chosen.getName());
        assertEquals(older.getAbsolutePath(), chosen.getPath());
        assertEquals(3, chosen.getFileSize());
        assertEquals(1600000000000L, chosen.getLastModifyTime());
    }

    @Test
    public void noPdfShowsTheEmptyLayoutAndBackCloses() throws IOException {
        addFile("notes.txt", 1670000000L, "text/plain", 4);
        SelectPdfActivity activity = start();
        // With only a text file, no row matches, so the empty layout shows and the list is gone.
        idleUntil(() -> activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.lv).getVisibility());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    private SelectPdfActivity start() {
        return Robolectric.buildActivity(SelectPdfActivity.class, new Intent(context, SelectPdfActivity.class)).setup().get();
    }

    /** A file of the given size on disk, and its MediaStore row. */
    private File addFile(String name, long modified, String mimeType, int size) throws IOException {
        // Writes size zero bytes, so the file's length on disk matches its SIZE column.
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Files.FileColumns.SIZE, size);
        values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, modified);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType);
        // Inserting through the resolver puts the row in MediaProvider's table, because the
        // external files Uri uses the media authority.
        context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        return file;
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter with no recycled view, so each call reflects
        // the current checked state.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
