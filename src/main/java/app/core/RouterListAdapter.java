/*
 * Recycler adapter that lists routers for casting. Each holder created gets a row click action and
 * a disconnect-button action, and binding hands it the ItemRouter at its position. submitList
 * copies the incoming list and skips the update when the copy equals the current items.
 * resolveRouterState returns 1121 for a router whose IP matches the connected device, but only
 * when the host can show ads; otherwise it returns the item's own state.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

public final class RouterListAdapter extends BaseRecyclerAdapter {
    public final BaseCastActivity host;
    public ScanClickHandler itemClickListener;
    public RouterItemListener itemLongClickListener;

    public RouterListAdapter(BaseCastActivity host, List list) {
        super(host, list);
        this.host = host;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, since RecyclerView attaches item
        // views itself.
        ItemRouterDialogOnboardingBinding binding = ItemRouterDialogOnboardingBinding.inflate((LayoutInflater) inflater.getValue(), parent, false);
        RouterViewHolder routerViewHolder = new RouterViewHolder(this, binding);
        View view = routerViewHolder.itemView;
        // Both handlers are set once, when the holder is created, and each receives the holder and
        // this adapter.
        ViewUtils.setClickAction(view, new UiActionHandler(26, routerViewHolder, this));
        bindClick(routerViewHolder.getBinding().btnDisconnect, new UiTask(24, routerViewHolder, this));
        return routerViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RouterViewHolder) holder).bind((ItemRouter) items.get(position));
    }

    @Override
    public final void submitList(List list, RecyclerView recyclerView) {
        // The copy gives the base adapter its own list, so later changes to the caller's list do
        // not reach items; equal contents skip the submission entirely.
        ArrayList copy = (ArrayList) CollectionsKt.toMutableList(list);
        if (copy.equals(items)) {
            return;
        }
        super.submitList(copy, recyclerView);
    }

    public final int resolveRouterState(ItemRouter itemRouter) {
        BaseCastActivity baseCastActivity = this.host;
        // The match is tried only when ads can be shown and the item has an IP. With no connected
        // device the item's IP is compared with null, and so a non-null IP never matches.
        if (baseCastActivity.canShowAds() && itemRouter.getIpAddress() != null) {
            String ipAddress = itemRouter.getIpAddress();
            ConnectableDevice connectedDevice = baseCastActivity.getConnectedDevice();
            if (Objects.equals(ipAddress, connectedDevice != null ? connectedDevice.getIpAddress() : null)) {
                return 1121;
            }
        }
        return itemRouter.getStateConnect();
    }
}
