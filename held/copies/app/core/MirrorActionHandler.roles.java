// Roles moved out of app/core/MirrorActionHandler.java (out of every build): cases 0 and 2 of apply.
// No code constructs a MirrorActionHandler with case index 0 or 2 (callers use 3, 4, 5 and 6), and
// their runnable class (MirrorResultRunnable) exists nowhere.

            case 0:
            {
                boolean mirrorFailed = ((Boolean) object).booleanValue();
                // runOnUiThread lets the runnable touch views whatever thread delivered the
                // result. The trailing 0 separates this result from the audioFailed one in case 2,
                // which passes 1.
                controller.activity.runOnUiThread(new MirrorResultRunnable(mirrorFailed, controller, 0));
                return unit;
            }
            case 2:
            {
                boolean audioFailed = ((Boolean) object).booleanValue();
                controller.activity.runOnUiThread(new MirrorResultRunnable(audioFailed, controller, 1));
                return unit;
            }
