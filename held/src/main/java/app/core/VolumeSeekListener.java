/*
 * Links a seek bar to the dialog. User moves go to the bar's VolumeTag, and releasing the bar
 * schedules hideRunnable 500 ms later.
 */
package app.core;

import android.widget.SeekBar;

import androidx.mediarouter.app.d;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final d dialog;
    public final TaskRunnable hideRunnable;

    public VolumeSeekListener(d dialog) {
        this.dialog = dialog;
        this.hideRunnable = new TaskRunnable(18, this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made by code are ignored; only user drags call setVolume.
        if (fromUser) {
            VolumeTag volumeTag = (VolumeTag) seekBar.getTag();
            int i = d.o1;
            volumeTag.setVolume(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        d dVar = this.dialog;
        // Any pending hideRunnable is removed through J0 before L0 is replaced with the touched
        // bar's tag.
        if (dVar.L0 != null) {
            dVar.J0.removeCallbacks(this.hideRunnable);
        }

        dVar.L0 = (VolumeTag) seekBar.getTag();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dialog.J0.postDelayed(this.hideRunnable, 500L);
    }
}
