package app.core;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.collections.CollectionsKt;

/**
 * One Runnable whose job is picked by index; what type, extra and payload hold depends on that
 * branch.
 */
public final class DispatchTask3 implements Runnable {
   public final int index;
   public final Object extra;
   public final int type;
   public final Object payload;

   // kind 0 ctor DispatchTask3(int, int, Object, Object) (paywall video) moved to held/copies/app/core/DispatchTask3.roles.java: nothing constructs them (VideoResizeRunnable in BillActions.kt plays the paywall video)

   /**
    * The int argument is stored in type as the request id; index is fixed at 8, so run() takes the
    * default branch.
    */
   public DispatchTask3(int index, RemoteAppController extra, List payload) {
      this.index = 8;
      this.type = index;
      this.extra = extra;
      this.payload = payload;
   }

   /**
    * index 4 runs the TCP port check: header is the host, port goes into type, and payload is the
    * callback.
    */
   public DispatchTask3(PortCheckExecutor type, String header, int port, Applier payload) {
      this.index = 4;
      this.extra = header;
      this.type = port;
      this.payload = payload;
   }

   // kind 6 ctor (MediaCastActivity progress) moved to held/copies/app/core/DispatchTask3.roles.java: nothing constructs them (their classes exist nowhere)

   @Override
   public final void run() {
      // index selects which task this instance carries out
      switch (index) {
         // kind 0 (paywall video) moved to held/copies/app/core/DispatchTask3.roles.java: nothing constructs them (VideoResizeRunnable in BillActions.kt plays the paywall video)
         // kinds 1, 2 (androidx.activity ActivityResultRegistry), 3 (result forwarder with handler) moved to held/copies/app/core/DispatchTask3.roles.java: copies of androidx.activity internals nothing live uses; kind 3: nothing constructs it (its class exists nowhere)
         case 4: {
            String host = (String) extra;
            int port = type;
            Applier callback = (Applier) payload;
            System.currentTimeMillis();
            // checks whether host:port accepts a TCP connection within 700 ms
            Object result;
            try {
               Socket socket = new Socket();
               try {
                  socket.connect(new InetSocketAddress(host, port), 700);
               } catch (Throwable connectError) {
                  // Closes the socket and attaches any close error to connectError, then rethrows.
                  kotlin.io.CloseableKt.closeFinally(socket, connectError);
                  throw connectError;
               }
               socket.close();
               result = Boolean.TRUE;
            } catch (Throwable e) {
               result = kotlin.ResultKt.createFailure(e);
            }
            // Any failure, including an unresolvable host or a timeout, counts as unreachable.
            boolean reachable = (Boolean) (result instanceof kotlin.Result.Failure ? Boolean.FALSE : result);
            System.currentTimeMillis();
            // The callback runs on PortCheckExecutor's handler, not on the probing thread.
            PortCheckExecutor.mainHandler.post(() -> callback.apply(reachable));
            return;
         }
         // kinds 5 (media3 ListenerSet), 6 (MediaCastActivity progress), 7 (ValueHandler) moved to held/copies/app/core/DispatchTask3.roles.java: copies of media3 internals nothing live uses; kinds 6, 7: nothing constructs them (their classes exist nowhere)
         default: {
            int requestId = type;
            RemoteAppController controller = (RemoteAppController) extra;
            List items = (List) payload;
            int currentRequestId = controller.requestCounter;
            ArrayList callbacks = controller.pendingTasks;
            // only the answer to the latest request is delivered
            if (requestId == currentRequestId && controller.loadingApps) {
               controller.loadingApps = false;
               // A null list keeps the previous items, but the callbacks still receive null.
               if (items != null) {
                  controller.appList = items;
               }
               // Callbacks are copied and cleared before they run, so any callback queued during
               // this loop waits for the next delivery.
               Iterable snapshot = CollectionsKt.toList(callbacks);
               callbacks.clear();
               for (Applier callback : (Iterable<Applier>) snapshot) {
                  callback.apply(items);
               }
            }
            return;
         }
      }
   }
}
