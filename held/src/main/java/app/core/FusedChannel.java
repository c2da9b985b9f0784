/*
 * Wraps a ConfigStore as a flow stage. process hands collection straight to the upstream, and
 * create either keeps this stage or fuses it with a new context, capacity and overflow policy.
 */
package app.core;

import kotlinx.coroutines.flow.FlowCollector;

import app.core.a11;
import app.core.ea0;
import kotlin.coroutines.Continuation;
import app.core.xi6;
import app.core.xl3;

public final class FusedChannel implements xi6, Producer, ViewFactory {
  public final ConfigStore upstream;
  private final xl3 job;

  public FusedChannel(ConfigStore upstream) {
    this.upstream = upstream;
    this.job = null;
  }

  @Override
  public final Object process(FlowCollector downstream, Continuation subscribe) {
    upstream.process(downstream, subscribe);
    return a11.COROUTINE_SUSPENDED;
  }

  @Override
  public final Producer create(CoroutineContextImpl context, int capacity, ea0 onBufferOverflow) {
    boolean noBuffer;
    // Capacity 0, 1 or -2 counts as unbuffered, while -1 or 2 do not. This stage is returned
    // unchanged only when it is unbuffered with DROP_OLDEST.
    if ((capacity < 0 || capacity >= 2) && capacity != -2) {
      noBuffer = false;
    } else {
      noBuffer = true;
    }
    return (noBuffer && onBufferOverflow == ea0.DROP_OLDEST) ? this : StyleableIds2.fuse(this, context, capacity, onBufferOverflow);
  }
}
