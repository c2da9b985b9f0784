/*
 * Scroll listener base with empty defaults, so subclasses override only the events they need.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollCallback {
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
   }

   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
   }
}
