package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;

import java.util.ArrayList;
import kotlin.text.StringsKt;

/**
 * Search box of the music library (kind 1). After each edit the track list shows only the tracks
 * of the open folder whose file name contains the text, ignoring case; the no-result text shows
 * when nothing matches (with a blank search: when the folder is empty).
 */
public final class SearchTextWatcher implements TextWatcher {
    public final LibraryMusicActivity activity;
    public final int kind;

    public SearchTextWatcher(LibraryMusicActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = String.valueOf(editable);
        ArrayList<PlaylistItem> matches = new ArrayList<>();
        for (PlaylistItem item : this.activity.getLibraryTracks()) {
            if (StringsKt.contains(FileUtils.INSTANCE.getFileName(item.path), text, true)) {
                matches.add(item);
            }
        }
        MusicQueueAdapter adapter = this.activity.primaryAdapter;
        LibraryMusicBinding binding = (LibraryMusicBinding) this.activity.getBinding();
        if (adapter != null) {
            adapter.submitList(matches, binding.rclMusic);
        }
        boolean empty = StringsKt.isBlank(text) ? this.activity.getLibraryTracks().isEmpty() : matches.isEmpty();
        binding.txtNoResult.setVisibility(empty ? 0 : 8);
    }
}
