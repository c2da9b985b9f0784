/*
 * Read-only list view over another list: size comes straight from the delegate, each read passes
 * its index through reversedIndex first, and every iterator form is a ReversedListIterator
 * starting at the given position.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

public final class ReversedListView extends ListBase {
  /**
   * Kept by reference, not copied, so later changes to the wrapped list show through this view.
   */
  public final List delegate;

  public ReversedListView(List delegate) {
    super(0);
    Intrinsics.checkNotNullParameter(delegate, "delegate");
    this.delegate = delegate;
  }

  @Override
  public final int getSize() {
    return this.delegate.size();
  }

  @Override
  public final Object get(int i) {
    return this.delegate.get(ListUtils2.reversedIndex(this, i));
  }

  @Override
  public final Iterator iterator() {
    return new ReversedListIterator(this, 0);
  }

  @Override
  public final ListIterator listIterator() {
    return new ReversedListIterator(this, 0);
  }

  @Override
  public final ListIterator listIterator(int i) {
    return new ReversedListIterator(this, i);
  }
}
