/*
 * Click handler that applies a chosen track when the player allows command 29. It copies the
 * current track-selection parameters, adds an override for the selection with the option's track
 * index, re-enables that track type and applies the result. For holder kind 0 it then stores the
 * option label in the owner's second track-label slot, and in every case it dismisses the sheet.
 */
package app.core;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
  public final TrackSelectionHolder holder;
  public final PlayerSource host;
  public final MediaFormat2 selection;
  public final TrackOption state;

  public ConfirmClickListener(TrackSelectionHolder holder, PlayerSource host, MediaFormat2 selection, TrackOption state) {
    this.holder = holder;
    this.host = host;
    this.selection = selection;
    this.state = state;
  }

  @Override
  public final void onClick(View v) {
    // When the command is unavailable, nothing changes and the sheet stays open.
    if (!((CommandPlayer)host).isCommandAvailable(29))
    {
      return;
    }

    TrackParams data = (TrackParams) ((MediaAdController)host).getTrackSelectionParameters();

    TrackParamsBuilder model = new TrackParamsBuilder(data);

    DefaultOptions eq = AbstractImmutableList.of(this.state.trackIndex);

    model.addOverride(new TrackOverride(selection, eq));

    model.setTrackTypeDisabled(this.state.group.mediaGroup.type, false);

    ((MediaAdController)host).setTrackSelectionParameters(model.build());
    String chapterData = this.state.label;
    switch (holder.kind) {
      case (0):
        holder.owner.trackLabels.items[1] = chapterData;
        break;
      default:
        break;
    }

    holder.sheet.dialog.dismiss();
  }
}
