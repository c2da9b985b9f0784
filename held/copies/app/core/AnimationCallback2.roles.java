// Roles moved out of app/core/AnimationCallback2.java (out of every build): kind 0, the animation listener of
// androidx.fragment's DefaultSpecialEffectsController (AnimationOperation / AnimationInfo / FragmentManager logging):
// copies of androidx.fragment internals that no live code constructs (the only `new AnimationCallback2` passes kind 1).
package app.core;

final class AnimationCallback2Roles {
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(animation, "animation");
                View view = (View) this.secondArg;
                AnimationInfo info = (AnimationInfo) this.target;
                ViewGroup group = this.container;
                // Posting runs TaskRunner after this end callback returns, not while the end is
                // still being dispatched.
                group.post(new TaskRunner(group, view, info, 5));
                if (FragmentRegistry.isLoggingEnabled(2)) {
                    Objects.toString((AnimationOperation) this.firstArg);
                }
            }
        }
    }

    public final void onAnimationRepeat(Animation animation) {
        switch (kind) {
            case 0 -> Intrinsics.checkNotNullParameter(animation, "animation");
        }
    }

    public final void onAnimationStart(Animation animation) {
        switch (kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(animation, "animation");
                if (FragmentRegistry.isLoggingEnabled(2)) {
                    Objects.toString((AnimationOperation) this.firstArg);
                }
            }
        }
    }
}
