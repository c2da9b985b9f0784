package com.obrinex.screenmirroring.casttotv.miracast.screen.music;

import static app.core.CastDialogFragmentTest.subscriberOnDlnaTv;
import static app.core.CastDialogFragmentTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.core.LibraryMusicBinding;
import app.core.MusicCastLayoutBinding;
import app.core.MusicItemViewHolder;
import app.core.PrefsStore;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import tvstandin.TvStandIn;

/** The music library: MediaStore's songs are listed; a tapped song opens the music cast screen, and the TV fetches it from the phone. */
@RunWith(RobolectricTestRunner.class)
public class LibraryMusicActivityTest {
    private static List<File> songs;

    /** MediaStore with the test's songs: the rows the music library's query reads. */
    public static final class Songs extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Media.DATA, Media.DURATION, Media.ARTIST, Media.DATE_MODIFIED, Media.BUCKET_DISPLAY_NAME, "bucket_id"});
            for (File song : songs) cursor.addRow(new Object[]{song.getPath(), "180000", "Band", 1, "Music", 9});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private TvStandIn tv;
    private String host;

    @Before
    public void startTv() throws Exception {
        Random random = new Random();
        host = "127.0." + (1 + random.nextInt(250)) + "." + (2 + random.nextInt(250));
        tv = new TvStandIn(host, System.out);
        tv.start();
    }

    @After
    public void stopTvAndKoin() {
        tv.stop();
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        PrefsStore.sharedPreferences.edit().clear().commit(); // the prefs outlive the test in this JVM: no purchase or limit leaks on
    }

    // With a TV connected, the library lists the song; a tap opens the music cast screen on it, and
    // the TV is told to play the song's address on the phone and fetches its bytes
    @Test
    public void tappedSongIsServedToTheTv() throws Exception {
        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tune.mp3");
        songs = Arrays.asList(song);
        byte[] bytes = new byte[4096];
        new Random().nextBytes(bytes);
        Files.write(song.toPath(), bytes);
        LibraryMusicActivity library = openLibraryOnTv();
        RecyclerView list = ((LibraryMusicBinding) library.getBinding()).rclMusic;
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, "the song is listed");

        Intent cast = tapFirstSong(library);
        assertEquals(MusicCastActivity.class.getName(), cast.getComponent().getClassName());
        Robolectric.buildActivity(MusicCastActivity.class, cast).setup();
        idleUntil(() -> tv.lines().stream().anyMatch(l -> l.startsWith("dlna fetch ") && l.contains(": 200 audio/mpeg 4096 bytes")),
                "the TV fetched the song: " + tv.lines());
    }

    // Before any folder is tapped, a search finds a song, also after an earlier search; on the cast
    // screen Next plays the folder's next song, which keeps playing
    @Test
    public void searchedSongCastsAndNextPlaysTheNextSong() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        songs = Arrays.asList(new File(files, "alpha.mp3"), new File(files, "beta.mp3"), new File(files, "gamma.mp3"));
        for (File song : songs) Files.write(song.toPath(), new byte[4096]);
        LibraryMusicActivity library = openLibraryOnTv();
        LibraryMusicBinding view = (LibraryMusicBinding) library.getBinding();
        RecyclerView list = view.rclMusic;
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, "the songs are listed");
        view.search.setText("alpha");
        view.search.setText("beta");
        assertEquals("the search finds the song", 1, list.getAdapter().getItemCount());

        MusicCastActivity cast = Robolectric.buildActivity(MusicCastActivity.class, tapFirstSong(library)).setup().get();
        idleUntil(() -> fetches(tv, "beta.mp3") == 1, "the TV plays the song");
        ((MusicCastLayoutBinding) cast.getBinding()).icNextMedia.performClick();
        idleUntil(() -> fetches(tv, "gamma.mp3") == 1, "the TV plays the next song");
        for (int i = 0; i < 30; i++) { // 3 s: a stop taken for a song's end would start another (1.2 s on a DLNA TV)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals("no other song follows: " + tv.lines(), 1, fetches(tv, "alpha.mp3") + fetches(tv, "beta.mp3"));
    }

    /** Connects the phone (on Wi-Fi at 127.0.0.1) to the TV stand-in as a DLNA TV and opens the music library as a subscriber (no ads); its scan's start doesn't show "No music found". */
    private LibraryMusicActivity openLibraryOnTv() throws Exception {
        subscriberOnDlnaTv(host);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        Robolectric.setupContentProvider(Songs.class, "media");
        ActivityController<LibraryMusicActivity> opening = Robolectric.buildActivity(LibraryMusicActivity.class).create();
        assertEquals("\"No music found\" while the scan runs", View.GONE, ((LibraryMusicBinding) opening.get().getBinding()).layoutEmpty.getVisibility());
        return opening.start().postCreate(null).resume().visible().topActivityResumed(true).get();
    }

    /** Taps the first row of the song list; returns the screen it starts. */
    private static Intent tapFirstSong(LibraryMusicActivity library) throws InterruptedException {
        RecyclerView list = ((LibraryMusicBinding) library.getBinding()).rclMusic;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ((MusicItemViewHolder) list.findViewHolderForAdapterPosition(0)).binding.layout.performClick();
        idleUntil(() -> shadowOf(library).peekNextStartedActivity() != null, "a screen opens");
        return shadowOf(library).getNextStartedActivity();
    }

    private static long fetches(TvStandIn tv, String name) {
        return tv.lines().stream().filter(l -> l.startsWith("dlna fetch ") && l.contains(name + ": 200 ")).count();
    }
}
