/*
 * Routes list-item selection events to one of two targets chosen by kind. For kind 0 the target is
 * a ListPopupWindow, and for any other kind it is a SearchView that receives the selected
 * position.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;

public final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int kind;

    public final Object target;

    public ItemSelectionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void nothingSelectedInList(AdapterView adapterView) {
    }

    private final void nothingSelectedInSearch(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                // Position -1 is AdapterView's invalid position, so the popup list is left as it
                // is. Otherwise its selection is made visible again, but only if the drop-down
                // list exists.
                if (i != -1) {
                    PopupListView list = ((ListPopupWindow) this.target).mDropDownList;
                    if (list != null) {
                        list.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((SearchView) this.target).onItemSelected(i);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // Nothing-selected events are ignored for every kind.
        int i = this.kind;
    }
}
