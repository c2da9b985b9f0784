// Roles moved out of app/core/DispatchTask3.java (out of every build). Live: default branch (RemoteAppController app-list answer, posted by UiActionTask); kept and compiling: 4 (port check of the uncalled PortCheckExecutor).
// Nothing constructs the moved kinds: 0 (paywall video; VideoResizeRunnable in BillActions.kt plays it) + its ctor, 1/2 (androidx.activity ActivityResultRegistry result dispatch: copies of library internals), 5 (media3 ListenerSet flush: copy of library internals), 3 (a result forwarder with a handler; app/core/ResultForwarder is an unrelated ad forwarder), 6 (MediaCastActivity progress label: CastProgressPanel/ProgressLabel exist nowhere) + its ctor, 7 (ValueHandler exists nowhere).
package app.core;

final class DispatchTask3Roles {
    // ---- kind 6 ctor (MediaCastActivity progress) ----
   /**
    * index 6 updates cast progress: the int argument lands in type and is shown as a percentage.
    */
   public DispatchTask3(MediaCastActivity type, Counter2 header, int payload) {
      this.index = 6;
      this.extra = type;
      this.payload = header;
      this.type = payload;
   }
    // ---- kinds 1, 2 (androidx.activity ActivityResultRegistry), 3 (result forwarder with handler) ----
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
    // ---- kinds 5 (media3 ListenerSet), 6 (MediaCastActivity progress), 7 (ValueHandler) ----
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
// ---- kind 0 (paywall video) and its ctor, moved later: nothing constructs them (VideoResizeRunnable in BillActions.kt plays the paywall video) ----
   public DispatchTask3(int type, int index, Object extra, Object payload) {
      this.index = index;
      this.type = type;
      this.extra = extra;
      this.payload = payload;
   }

         case 0: {
            BillActivity activity = (BillActivity) extra;
            int resId = type;
            TextureVideoView videoView = (TextureVideoView) payload;
            videoView.setVideoURI(Uri.parse("android.resource://" + activity.getPackageName() + "/" + resId));
            videoView.setMediaController(null);
            videoView.setOnPreparedListener(new VideoPreparedListener(videoView, activity));
            return;
         }
}
