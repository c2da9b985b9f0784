/*
 * Starts a delayed transition on a view root. The first call for a laid-out root records it in
 * pendingScenes, clones the transition and pauses any transitions already running on that root. It
 * then captures start values and adds one listener for both attach-state and pre-draw events.
 * Running transitions are found in a per-thread container that is held only weakly, so a new
 * container is made once the old one is collected.
 */
package app.core;

import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class SceneTransitions {
   public static final AutoTransition DEFAULT_TRANSITION = new AutoTransition();
   public static final ThreadLocal runningTransitions = new ThreadLocal();
   public static final ArrayList pendingScenes = new ArrayList();

   public static void beginTransition(ViewGroup sceneRoot, Transition transition) {
      ArrayList pending = pendingScenes;
      // A root that is already in pendingScenes, or is not yet laid out, is left untouched.
      if (!pending.contains(sceneRoot) && sceneRoot.isLaidOut()) {
         pending.add(sceneRoot);
         if (transition == null) {
            // Cloning keeps the shared default, and the caller's transition, from holding this
            // root's captured values.
            transition = DEFAULT_TRANSITION.clone();
         } else {
            transition = transition.clone();
         }

         ArrayList running = (ArrayList)getRunningTransitions().get(sceneRoot);
         if (running != null && running.size() > 0) {
            Iterator iterator = running.iterator();

            while(iterator.hasNext()) {
               ((Transition)iterator.next()).pause(sceneRoot);
            }
         }

         transition.captureValues(sceneRoot, true);
         CommonUtils.ensureNoSceneTag(sceneRoot);
         CommonUtils.clearSceneTag(sceneRoot);
         SceneChangeListener listener = new SceneChangeListener(sceneRoot, transition);
         sceneRoot.addOnAttachStateChangeListener(listener);
         sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
      }
   }

   public static BackingContainer getRunningTransitions() {
      WeakReference reference = (WeakReference)runningTransitions.get();
      if (reference != null) {
         BackingContainer container = (BackingContainer)reference.get();
         if (container != null) {
            return container;
         }
      }

      BackingContainer created = new BackingContainer(0);
      runningTransitions.set(new WeakReference(created));
      return created;
   }
}
