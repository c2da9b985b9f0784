package channelactions

import com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel.AddChannelActivity

/** Close icon and "Done" of the add-channel pager: leaves the screen. */
class CloseAction(val activity: AddChannelActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
