package app.core;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;

/**
 * Result of IptvActivity's file picker: a picked playlist file is stored as a playlist whose
 * address is the file's content URI (IptvChannelActivity reads the channels from it).
 */
public final class IptvResultCallback implements ActivityResultCallback<ActivityResult> {
    public final IptvActivity activity;

    public IptvResultCallback(IptvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != -1) {
            return;
        }
        Intent data = result.getData();
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            return;
        }
        String name = uri.getLastPathSegment();
        EventRepository repository = (EventRepository) this.activity.eventRepository.getValue();
        repository.insert(new IptvChannel(0L, name != null ? name : uri.toString(), uri.toString()));
    }
}
