/*
 * Decides when a player may start playing and whether it should keep loading, based on buffered
 * duration and the bytes held by a pooled allocator. Track selection adds up a fixed byte target
 * for each selected track type and passes it to the allocator. shouldContinueLoading checks
 * buffered time against min and max bounds, and allocated bytes against that target. isBuffering
 * carries over between calls, so between the bounds loading only continues if it was already on.
 * Prepare, stop and release reset the target and the flag, and stop and release also shrink the
 * allocator under its lock.
 */
package app.core;

/**
 * Configures player buffering parameters.
 */
public final class BufferingLoadControl implements LoadControlPolicy {

  private static final int LOADING_PRIORITY_IGNORE = 0;
  private static final int LOADING_PRIORITY_MEDIA = 1;
  private static final int LOADING_PRIORITY_HIGH = 2;

  public final PooledAllocator allocator = new PooledAllocator(1);

  /**
   * Durations are in microseconds: 15 s minimum, 30 s maximum, 2.5 s before first playback and 5 s
   * after a rebuffer.
   */
  public long minBufferUs = 15000000L;
  public long maxBufferUs = 30000000L;
  public long bufferForPlaybackUs = 2500000L;
  public long bufferForPlaybackAfterRebufferUs = 5000000L;
  public int totalTargetSize;
  public boolean isBuffering;

  @Override
  public final BufferAllocator getAllocator(PlayerToken player) {
    return allocator;
  }

  @Override
  public final long getBackBufferDurationUs() {
    return 0L;
  }

  @Override
  public final void onPrepared(PlayerToken player) {
    totalTargetSize = 0;
    isBuffering = false;
  }

  @Override
  public final void onStopped(PlayerToken player) {
    totalTargetSize = 0;
    isBuffering = false;
    synchronized (allocator) {
      allocator.setTargetSize(0);
    }
  }

  @Override
  public final void onReleased(PlayerToken player) {
    totalTargetSize = 0;
    isBuffering = false;
    synchronized (allocator) {
      allocator.setTargetSize(0);
    }
  }

  @Override
  public final void onTracksSelected(LoadState state, IndexedCollection[] selections) {
    totalTargetSize = 0;
    for (IndexedCollection selection : selections) {

      if (selection == null) {continue;}
      // Each non-null selection adds a fixed budget for its type, so types 1 and 3 together give
      // 13107200 + 131072 = 13238272 bytes; any other type throws.
      switch (selection.getGroup().type) {
        case 0:
          totalTargetSize += 144310272;
          break;
        case 1:
          totalTargetSize += 13107200;
          break;
        case 2:
          totalTargetSize += 131072000;
          break;
        case 3:
        case 5:
        case 6:
          totalTargetSize += 131072;
          break;
        default:
          throw new IllegalArgumentException();
      }




    }
    allocator.setTargetSize(totalTargetSize);
  }

  @Override
  public final boolean shouldStartPlayback(LoadState state) {
    long bufferedDurationUs = state.bufferedDurationUs;

    long minBufferDurationUs = state.rebuffering ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs;
    // A threshold of zero or less lets playback start at once.
    return minBufferDurationUs <= 0
        || bufferedDurationUs >= minBufferDurationUs;
  }

  @Override
  public final boolean shouldContinueLoading(LoadState state) {
    long bufferedDurationUs = state.bufferedDurationUs;
    final int loadingPriority;
    if (bufferedDurationUs > maxBufferUs) {
      loadingPriority = LOADING_PRIORITY_IGNORE;
    } else if (bufferedDurationUs < minBufferUs) {
      loadingPriority = LOADING_PRIORITY_HIGH;
    } else {
      loadingPriority = LOADING_PRIORITY_MEDIA;
    }

    int allocated;
    synchronized (allocator) {
      // Allocated bytes are estimated as the allocation count times 65536.
      allocated =  allocator.allocatedCount * 65536;
    }
    int priorityTargetSize = totalTargetSize;
    // At 20 s buffered, which lies between the bounds, loading continues only if it was already on
    // and allocated is below the target; below 15 s it always loads, and above 30 s it stops.
    isBuffering =
        loadingPriority == LOADING_PRIORITY_HIGH
            || (loadingPriority == LOADING_PRIORITY_MEDIA && isBuffering && allocated < priorityTargetSize);
    return isBuffering;
  }
}
