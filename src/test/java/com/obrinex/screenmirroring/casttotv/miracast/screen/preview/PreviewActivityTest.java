package com.obrinex.screenmirroring.casttotv.miracast.screen.preview;

import static app.core.CastDialogFragmentTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.media3.common.Player;
import androidx.startup.InitializationProvider;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The local previews hand the file's path to their media3 player and play it at once. Robolectric has no decoder,
 * so the player's answer is the check: a file that is no media shows "load failed", a missing one "File not
 * found", and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    private File clip;

    @Before
    public void startApp() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class); // the app's startup, as on the phone
        clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Morning Song.mp4");
        Files.write(clip.toPath(), new byte[64]);
    }

    /** Each test's application starts Koin again, as a new process would. */
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    /** Starts the screen and returns its player as setupData made it (the screen drops it when it closes). */
    private static Player play(ActivityController<? extends Activity> screen, String toast) throws InterruptedException {
        Activity a = screen.create().get();
        Player player = a instanceof PreviewActivity ? ((PreviewActivity) a).player
                : a instanceof PreviewActivityLandscape ? ((PreviewActivityLandscape) a).player : ((PreviewMusicActivity) a).player;
        screen.start().resume().visible();
        idleUntil(a::isFinishing, a.getLocalClassName() + " closes after the player's error");
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(player.getPlayWhenReady());
        return player;
    }

    // Both video screens (portrait, landscape) play PATH_VIDEO_PREVIEW; the player's error is shown and the screen closes
    @Test
    public void videoPreviewPlaysThePath() throws Exception {
        String loadFailed = RuntimeEnvironment.getApplication().getString(R.string.load_failed);
        for (Class<? extends Activity> screen : java.util.List.of(PreviewActivity.class, PreviewActivityLandscape.class)) {
            for (String[] c : new String[][] {{clip.getPath(), loadFailed}, {clip.getPath() + ".gone", "File not found"}}) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("PATH_VIDEO_PREVIEW", c[0]).putExtra("IS_VIDEO", true);
                Player player = play(Robolectric.buildActivity(screen, intent), c[1]);
                assertEquals(Uri.parse(c[0]), player.getCurrentMediaItem().localConfiguration.uri);
            }
        }
    }

    // The song preview names the file (without extension) and the passed title, and plays PATH_MUSIC_PREVIEW's file
    @Test
    public void musicPreviewPlaysTheSong() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewMusicActivity.class)
                .putExtra("PATH_MUSIC_PREVIEW", clip.getPath()).putExtra("AUTH_MUSIC_PREVIEW", "The Band");
        ActivityController<PreviewMusicActivity> screen = Robolectric.buildActivity(PreviewMusicActivity.class, intent);
        Player player = play(screen, RuntimeEnvironment.getApplication().getString(R.string.load_failed));
        assertEquals(Uri.fromFile(clip), player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals("Morning Song", ((TextView) screen.get().findViewById(R.id.name)).getText().toString());
        assertEquals("The Band", ((TextView) screen.get().findViewById(R.id.auth)).getText().toString());
    }
}
