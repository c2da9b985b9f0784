/*
 * Passes a submitted string to the owner, cast to Task, after checkInitialized runs.
 */
package app.core;

public final class ValueSubmitter extends BaseTimeline2 {
   public final void submitValue(String submission) {
      checkInitialized();
      ((Task) owner).submit(submission);
   }

   public ValueSubmitter(GeneratedMessage uniqueId) {
      super(uniqueId);
   }
}
