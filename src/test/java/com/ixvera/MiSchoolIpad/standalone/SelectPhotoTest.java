/*
 * Drives the photo screen's two pop windows through Robolectric and checks which files reach each
 * pop's listener once the system picker or the camera returns a result. Before each test a fake
 * content provider is registered for the picture authority, and then the screen is built. listenTo
 * swaps a pop's private listener for a wrapper that forwards to the screen's listener and also
 * records the files in picks. Each test clicks a screen button and then an item inside the latest
 * popup window. It then takes the started-for-result intent from the shadow activity and feeds
 * back a result, after which idle runs the main-looper work that delivers the files.
 */
package com.ixvera.MiSchoolIpad.standalone;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.PopupWindow;

import com.ixvera.MiSchoolIpad.AppTestBase;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.SelectPhotoActivity;
import com.ixvera.select_photo.pop.PopSelectPhoto;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo screen's pops hand the system picker's pictures to their listener as files.
 */
public class SelectPhotoTest extends AppTestBase {

    /**
     * Stands for the gallery app: content uris named by their last segment. The bytes come from
     * ShadowContentResolver's input streams (closing a ParcelFileDescriptor fails on this JDK).
     */
    public static class PictureProvider extends ContentProvider {
        /**
         * Must match both the authority the provider is created under in openScreen and the one
         * picture builds its uris with, or the resolver cannot route queries to this provider.
         */
        static final String AUTHORITY = "com.ixvera.test.pictures";

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every uri with a one-row cursor whose display name is the uri's last segment
         * (one.png for the first picture) and whose size is null, ignoring projection, selection
         * and sort order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), null});
            return cursor;
        }

        /**
         * Every uri reports the PNG type, whatever its name.
         */
        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Insert, delete and update change nothing; the tests only read pictures through query and
         * the registered streams.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    /**
     * One entry per listener call, each holding the files delivered in that call, so tests can
     * check both how many calls came and what each carried.
     */
    private final List<List<File>> picks = new ArrayList<>();
    private SelectPhotoActivity activity;

    /**
     * Registers the fake provider first, then runs the screen through its full lifecycle with
     * setup() so its buttons can be clicked at once.
     */
    @Before
    public void openScreen() {
        Robolectric.buildContentProvider(PictureProvider.class).create(PictureProvider.AUTHORITY);
        activity = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
    }

    @Test
    public void albumPicturesReachTheListener() throws Exception {
        // Both pictures are registered with the resolver's stream suppliers before anything is
        // picked, so reading either uri yields exactly the given bytes.
        Uri first = picture("one.png", new byte[]{1, 2, 3});
        Uri second = picture("two.png", new byte[]{4, 5});
        // The wrapper must be in place before the pick, because the result goes to whatever
        // listener the pop holds when it arrives.
        listenTo("selectImagePop");
        activity.findViewById(R.id.btn1).performClick();
        clickInPop(R.id.tv_album);
        assertFalse(popShowing());

        // The first button's album pop asks the picker for several pictures at once.
        Intent request = pickerRequest();
        assertTrue(request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The result carries both uris in ClipData, the form a picker uses when several items are
        // chosen, in the order first then second.
        ClipData clip = ClipData.newRawUri("", first);
        clip.addItem(new ClipData.Item(second));
        Intent result = new Intent();
        result.setClipData(clip);
        // receiveResult hands the request, result code and data back to the activity, and idle
        // lets any main-looper work queued by that handling finish before the files are checked.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        idle();

        // Exactly one listener call with two files in clip order; the first file's name ends with
        // the picked picture's name and each file holds the bytes registered for its uri.
        assertEquals(1, picks.size());
        List<File> files = picks.get(0);
        assertEquals(2, files.size());
        assertTrue(files.get(0).getName().endsWith("one.png"));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(files.get(0).toPath()));
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(files.get(1).toPath()));
    }

    @Test
    public void cameraPhotoReachesTheListener() throws Exception {
        // The second button opens the avatar pop, whose listener is wrapped here.
        listenTo("selectAvatarPop");
        activity.findViewById(R.id.btn2).performClick();
        clickInPop(R.id.tv_camera);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no camera opened", request);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // The camera app writes the photo into the MediaStore entry it is given.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo bytes can only be registered once the request is seen, since the output uri is
        // chosen by the screen; the result intent is null, so the file must come from that output
        // uri alone.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(new byte[]{7, 8}));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();

        assertEquals(1, picks.size());
        assertArrayEquals(new byte[]{7, 8}, Files.readAllBytes(picks.get(0).get(0).toPath()));
    }

    @Test
    public void cancelledPickReachesNothing() throws Exception {
        listenTo("selectAvatarPop");
        activity.findViewById(R.id.btn2).performClick();
        clickInPop(R.id.tv_album);
        Intent request = pickerRequest();
        // The avatar pop's picker is single-choice: the multiple-selection extra is not set at
        // all.
        assertFalse(request.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE));
        // A cancelled result with no data must leave the listener uncalled.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(picks.isEmpty());
    }

    @Test
    public void cancelClosesThePop() {
        // Cancel only dismisses the pop: afterwards no activity of any kind has been started.
        activity.findViewById(R.id.btn1).performClick();
        clickInPop(R.id.tv_cancel);
        assertFalse(popShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The screen's own listeners keep nothing, so the test listens alongside the pop's listener. */
    private void listenTo(String popField) throws Exception {
        // Reads the pop from the screen's private field named by popField (selectImagePop or
        // selectAvatarPop), then that pop's private selectPhotoListener field.
        Field field = SelectPhotoActivity.class.getDeclaredField(popField);
        field.setAccessible(true);
        Object pop = field.get(activity);
        Field listenerField = PopSelectPhoto.class.getDeclaredField("selectPhotoListener");
        listenerField.setAccessible(true);
        // The screen's listener is captured before the field is overwritten, so the wrapper still
        // runs the screen's handling first and records the files after it.
        PopSelectPhoto.SelectPhotoListener screenListener = (PopSelectPhoto.SelectPhotoListener) listenerField.get(pop);
        listenerField.set(pop, (PopSelectPhoto.SelectPhotoListener) files -> {
            screenListener.selectPhoto(files);
            picks.add(files);
        });
    }

    private void clickInPop(int id) {
        // idleUntil is given popShowing as its condition, so the click waits until the pop is
        // really on screen, then targets the view by id inside the latest popup window's content.
        idleUntil(this::popShowing);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        // Advances the main looper by one second so work the click posts with a delay runs before
        // the caller checks the pop or the started activities.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private boolean popShowing() {
        // Looks only at the application's most recent popup window; false when none has been shown
        // yet or it has been dismissed.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing();
    }

    /** The system picker the pop opened, for a result. */
    private Intent pickerRequest() {
        // Consumes the next started-for-result intent, so each pick can be fetched once; it must
        // be a GET_CONTENT request for any image type.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker opened", request);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        return request.intent;
    }

    private Uri picture(String name, byte[] bytes) {
        // The file name becomes the uri's last segment, which the provider's query reports as the
        // display name; the supplier makes a fresh stream on each read.
        Uri uri = Uri.parse("content://" + PictureProvider.AUTHORITY + "/" + name);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }
}
