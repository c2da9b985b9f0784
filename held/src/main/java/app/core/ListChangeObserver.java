package app.core;

import java.util.ArrayList;

public final class ListChangeObserver extends DataObserver {
    public final yk6 holder;
    
    public ListChangeObserver(yk6 holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onChanged() {
        // Any full change discards the tracked position by setting it to -1.
        this.holder.a_4 = -1;
    }
    
    @Override
    public final void onItemRangeChanged(int i, int i2, Object payload) {
        yk6 current = this.holder;
        wf2 source = current.d;
        if (source != null) {
            uf2 target = current.c;
            if (target != null) {
                int r = source.r(current.a_4);
                // Acts only when r lies within i inclusive to i + i2 exclusive. For example, i=3
                // and i2=2 match r from 3 to 4.
                if (i <= r && i + i2 > r) {
                    // A null payload is passed on as an empty list.
                    source.v(target, r, payload != null ? zo0.A(payload) : new ArrayList<>());
                }
            }
        }
    }
}
