/*
 * Exposes a BackingContainer through the AbstractAdapter contract: the size is taken from the
 * container once, at construction, and item reads and removals go straight to the container.
 */
package app.core;

public final class DelegatingAdapter extends AbstractAdapter {
  public final BackingContainer source;

  public DelegatingAdapter(BackingContainer container) {
    super(container.size);
    this.source = container;
  }

  @Override
  public final Object getItem(int index) {
    return source.get(index);
  }

  @Override
  public final void removeItem(int index) {
    source.removeAt(index);
  }
}
