package com.obrinex.screenmirroring.casttotv.miracast.screen.video_image;

import static app.core.CastDialogFragmentTest.subscriberOnDlnaTv;
import static app.core.CastDialogFragmentTest.idleUntil;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.MediaStore.Files.FileColumns;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.core.LibraryMediaBinding;
import app.core.MediaCastBinding;
import app.core.PrefsStore;
import app.core.WaitingDialog;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import tvstandin.TvStandIn;

/** The photo/video library: MediaStore's photos are listed; a tapped photo opens the cast screen, the TV fetches it from the phone, and the controls reach the TV. */
@RunWith(RobolectricTestRunner.class)
public class LibraryMediaActivityTest {
    private static File photo, added;
    private static int type = FileColumns.MEDIA_TYPE_IMAGE;
    private static Long duration;

    /** MediaStore with one photo: the row the library's query reads. */
    public static final class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{FileColumns.DATA, FileColumns.DATE_MODIFIED, FileColumns.MEDIA_TYPE,
                    FileColumns.DURATION, FileColumns.BUCKET_DISPLAY_NAME, FileColumns.BUCKET_ID});
            if (args == null || java.util.Arrays.asList(args).contains(String.valueOf(type))) // the types the query asks for
                cursor.addRow(new Object[]{photo.getPath(), 1, type, duration, "Camera", 7});
            if (added != null) cursor.addRow(new Object[]{added.getPath(), 2, FileColumns.MEDIA_TYPE_IMAGE, null, "Camera", 7});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.sharedPreferences.edit().clear().commit(); // the prefs outlive the test in this JVM: no purchase or limit leaks on
        added = null;
        type = FileColumns.MEDIA_TYPE_IMAGE;
        duration = null;
    }

    /** A photo of noise in the app's files: a file the library does not skip as too small. */
    private static File noisePhoto(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Random random = new Random();
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 160 * 120; i++) image.setRGB(i % 160, i / 160, random.nextInt());
        ImageIO.write(image, "jpg", file);
        return file;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Connects the TV (its DLNA port), taps the library's one row and waits until the TV fetched the file as the given type. */
    private static MediaCastActivity castFirstRow(String host, TvStandIn tv, String mime) throws Exception {
        tv.start();
        subscriberOnDlnaTv(host);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Robolectric.setupContentProvider(Media.class, "media");
        LibraryMediaActivity library = Robolectric.buildActivity(LibraryMediaActivity.class).setup().get();
        RecyclerView list = ((LibraryMediaBinding) library.getBinding()).mediaList;
        idleUntil(() -> list.getAdapter().getItemCount() == 1, "the file is listed");

        row(list, 0).performClick();
        idleUntil(() -> shadowOf(library).peekNextStartedActivity() != null, "a screen opens");
        Intent cast = shadowOf(library).getNextStartedActivity();
        assertEquals(MediaCastActivity.class.getName(), cast.getComponent().getClassName());
        MediaCastActivity screen = Robolectric.buildActivity(MediaCastActivity.class, cast).setup().get();
        idleUntil(() -> tv.lines().stream().anyMatch(l -> l.startsWith("dlna fetch ") && l.contains(": 200 " + mime + " " + photo.length() + " bytes")),
                "the TV fetched the file: " + tv.lines());
        return screen;
    }

    // With a TV connected, the library lists the photo; a tap opens the cast screen on it, and the
    // TV is told to show the photo's address on the phone and fetches its bytes; a spinner shows while the photo
    // is prepared, then goes; volume and stop reach the TV
    @Test
    public void tappedPhotoIsServedToTheTv() throws Exception {
        photo = noisePhoto("beach.jpg");
        String host = "127.0." + (1 + new Random().nextInt(250)) + "." + (2 + new Random().nextInt(250));
        TvStandIn tv = new TvStandIn(host, System.out);
        try {
            MediaCastActivity screen = castFirstRow(host, tv, "image/jpeg");
            MediaCastBinding view = (MediaCastBinding) screen.getBinding();
            assertTrue("the spinner shows while the photo is prepared", view.pbPhotoProcessing.isShown());
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
            assertFalse("the spinner goes once the photo is prepared", view.pbPhotoProcessing.isShown());
            long now = SystemClock.uptimeMillis(); // volume up is held for a moment: it steps while pressed
            view.icVolumeUp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            view.icVolumeUp.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0));
            idleUntil(() -> tv.lines().toString().contains("dlna SetVolume"), "volume at the TV: " + tv.lines());
            touch(view.stop);
            idleUntil(() -> tv.lines().contains("dlna Stop"), "stop at the TV: " + tv.lines());
        } finally {
            tv.stop();
        }
    }

    // A video over 30 s is cast as it is stored once its codec is checked (the long-clip route): the TV fetches it,
    // and the cast screen, whose loading overlay and photo spinner start gone, shows its "Please wait" dialog while the item starts
    @Test
    public void longVideoIsServedToTheTv() throws Exception {
        photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trip.mp4");
        java.nio.file.Files.copy(new File("src/main/res/raw/video_pw_13.mp4").toPath(), photo.toPath());
        type = FileColumns.MEDIA_TYPE_VIDEO;
        duration = 40000L;
        String host = "127.0." + (1 + new Random().nextInt(250)) + "." + (2 + new Random().nextInt(250));
        TvStandIn tv = new TvStandIn(host, System.out);
        try {
            MediaCastActivity screen = castFirstRow(host, tv, "video/mp4");
            assertFalse("no photo spinner during a video", ((MediaCastBinding) screen.getBinding()).pbPhotoProcessing.isShown());
            assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof WaitingDialog));
        } finally {
            tv.stop();
        }
    }

    // The toolbar's own buttons: the cast icon opens the device sheet (its close clears it), "Add more"
    // rescans the phone (a photo added since is listed) and the back arrow leaves the screen
    @Test
    public void toolbarButtonsDoTheirJobs() throws Exception {
        photo = noisePhoto("beach.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup, as on the phone
        Robolectric.setupContentProvider(Media.class, "media");
        LibraryMediaActivity library = Robolectric.buildActivity(LibraryMediaActivity.class).setup().get();
        LibraryMediaBinding view = (LibraryMediaBinding) library.getBinding();
        idleUntil(() -> view.mediaList.getAdapter().getItemCount() == 1, "the photo is listed");

        touch(view.icCast);
        idleUntil(() -> library.connectDialog != null && library.connectDialog.isDialogReady(), "the device sheet shows");
        library.connectDialog.binding.closeButton.performClick();
        idleUntil(() -> library.connectDialog == null, "the closed sheet is let go");

        added = noisePhoto("dune.jpg");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // touches 450 ms apart
        touch(view.icAddSelectFileAllow);
        idleUntil(() -> view.mediaList.getAdapter().getItemCount() == 2, "the added photo is listed");

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // touches 450 ms apart
        touch(view.backButton);
        idleUntil(library::isFinishing, "the back arrow leaves");
    }

    // A phone whose only media is a song: the library says it found no videos or photos; once a
    // photo is added and "Add more" rescans, the photo is listed and the message goes
    @Test
    public void songsOnlySaysNoMediaUntilAPhotoIsAdded() throws Exception {
        photo = noisePhoto("song.mp3");
        type = FileColumns.MEDIA_TYPE_AUDIO;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Robolectric.setupContentProvider(Media.class, "media");
        LibraryMediaActivity library = Robolectric.buildActivity(LibraryMediaActivity.class).setup().get();
        LibraryMediaBinding view = (LibraryMediaBinding) library.getBinding();
        idleUntil(() -> !view.headerLayout.isShown(), "the scan ends");
        assertTrue("the no-media message shows", view.countText.isShown());
        assertEquals(library.getString(R.string.no_media_found), view.countText.getText().toString());

        added = noisePhoto("dune.jpg");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // touches 450 ms apart
        touch(view.icAddSelectFileAllow);
        idleUntil(() -> view.mediaList.getAdapter().getItemCount() == 1, "the photo is listed");
        assertFalse("no message beside the photo", view.countText.isShown());
    }
}
