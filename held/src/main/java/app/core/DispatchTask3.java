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

   public DispatchTask3(int type, int index, Object extra, Object payload) {
      this.index = index;
      this.type = type;
      this.extra = extra;
      this.payload = payload;
   }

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

   /**
    * index 6 updates cast progress: the int argument lands in type and is shown as a percentage.
    */
   public DispatchTask3(MediaCastActivity type, Counter2 header, int payload) {
      this.index = 6;
      this.extra = type;
      this.payload = header;
      this.type = payload;
   }

   @Override
   public final void run() {
      // index selects which task this instance carries out
      switch (index) {
         case 0: {
            BillActivity activity = (BillActivity) extra;
            int resId = type;
            TextureVideoView videoView = (TextureVideoView) payload;
            videoView.setVideoURI(Uri.parse("android.resource://" + activity.getPackageName() + "/" + resId));
            videoView.setMediaController(null);
            videoView.setOnPreparedListener(new VideoPreparedListener(videoView, activity));
            return;
         }
         case 1: {
            ResultRegistry registry = (ResultRegistry) extra;
            int requestCode = type;
            Object value = ((ResultHolder) payload).value;
            String key = (String) registry.keysByRequestCode.get(requestCode);
            if (key != null) {
               CallbackEntry entry = (CallbackEntry) registry.callbacksByKey.get(key);
               // No callback is registered yet, so the result is kept in pendingResults until one
               // registers.
               if ((entry != null ? entry.callback : null) == null) {
                  // nobody listens yet: keep the result until a callback registers
                  registry.parsedPendingResults.remove(key);
                  registry.pendingResults.put(key, value);
               } else {
                  ResultCallback callback = entry.callback;
                  // The callback fires only if the key was still marked as launched, and that mark
                  // is consumed, so a result is delivered at most once.
                  if (registry.launchedKeys.remove(key)) {
                     callback.onResult(value);
                  }
               }
            }
            return;
         }
         case 2: {
            ResultRegistry registry = (ResultRegistry) extra;
            int requestCode = type;
            IntentSender.SendIntentException exception = (IntentSender.SendIntentException) payload;
            // Reports a failed IntentSender launch as result code 0 (Activity.RESULT_CANCELED),
            // with the exception attached to the intent.
            registry.dispatchResult(requestCode, 0,
                  new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
            return;
         }
         case 3: {
            ResultForwarder forwarder = (ResultForwarder) extra;
            int code = type;
            Object value = payload;
            forwarder.handler.handle(code, value);
            return;
         }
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
                  CloseableUtils.closeFinally(socket, connectError);
                  throw connectError;
               }
               socket.close();
               result = Boolean.TRUE;
            } catch (Throwable e) {
               result = Results.createFailure(e);
            }
            // Any failure, including an unresolvable host or a timeout, counts as unreachable.
            boolean reachable = (Boolean) (result instanceof kotlin.Result.Failure ? Boolean.FALSE : result);
            System.currentTimeMillis();
            // The callback runs on PortCheckExecutor's handler, not on the probing thread.
            PortCheckExecutor.handler.post(new CallbackTask(callback, reachable, 0));
            return;
         }
         case 5: {
            CopyOnWriteArraySet set = (CopyOnWriteArraySet) extra;
            int flag = type;
            ListenerEvent event = (ListenerEvent) payload;
            // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added or removed during
            // dispatch don't affect this pass.
            for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) set) {
               if (!entry.released) {
                  // A flag of -1 means "no flag to record".
                  if (flag != -1) {
                     entry.flags.add(flag);
                  }
                  entry.needsFlush = true;
                  event.invoke(entry.listener);
               }
            }
            return;
         }
         case 6: {
            MediaCastActivity activity = (MediaCastActivity) extra;
            Counter2 progressRef = (Counter2) payload;
            int progress = type;
            // Progress that arrives after the activity stopped is ignored.
            if (!activity.stopped) {
               progressRef.value = progress;
               CastProgressPanel panel = activity.getProgressPanel();
               // For example, 42 becomes "42%".
               String text = progress + "%";
               ProgressLabel label = panel.progressLabel;
               if (label != null) {
                  label.setLabel(text);
               }
            }
            return;
         }
         case 7:
            ((ValueHandler) extra).handle(type, payload);
            return;
         default: {
            int requestId = type;
            RemoteAppController controller = (RemoteAppController) extra;
            List items = (List) payload;
            int currentRequestId = controller.requestId;
            ArrayList callbacks = controller.pendingCallbacks;
            // only the answer to the latest request is delivered
            if (requestId == currentRequestId && controller.loading) {
               controller.loading = false;
               // A null list keeps the previous items, but the callbacks still receive null.
               if (items != null) {
                  controller.items = items;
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
