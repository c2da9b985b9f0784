package app.core;

import com.connectsdk.service.capability.listeners.ResponseListener;

/**
 * Small actions posted to a handler or thread; kind selects the body. Kind 11: a remote-control
 * connection's state change on the UI thread. Kind 15: the in-app after-connect paywall's layout 4
 * opening. Kind 17: the pump loop of a
 * ConstantFpsPacer on its own thread. Kind 28: the reply of a
 * MediaControlImpl command (success with no value) to the caller's listener, if any.
 */
public final class LayoutPostAction implements Runnable {
    public final int kind;
    public final Object target;

    public LayoutPostAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11: {
                // CastConnectionController.postStateUpdate: once the remote connection has opened
                // or failed, the loading dialog its constructor showed is hidden.
                CastConnectionController controller = (CastConnectionController) this.target;
                if (controller.state != ConnectionState.CONNECTING) {
                    controller.host.getDialogHelper().setShowing(controller.host, false);
                }
                return;
            }
            case 15: {
                // PaywallInflateListener posts this as layout 4 inflates, so it runs once laid out:
                // the content comes up from below by its height while the background fades in, the
                // opening that ConnectSuccessPaywallActivity.onCloseClicked undoes.
                LayoutConnectSuccessPaywall4Binding binding = (LayoutConnectSuccessPaywall4Binding) this.target;
                binding.viewBackground.setAlpha(0f);
                binding.viewBackground.animate().alpha(1f).setDuration(300L).start();
                binding.layoutContent.setTranslationY(binding.layoutContent.getHeight());
                binding.layoutContent.animate().translationY(0f).setDuration(300L).start();
                return;
            }
            case 17:
                ((ConstantFpsPacer) this.target).pump();
                return;
            case 28: {
                ResponseListener listener = (ResponseListener) this.target;
                if (listener != null) {
                    listener.onSuccess(null);
                }
                return;
            }
            default:
                throw new IllegalStateException("LayoutPostAction kind " + this.kind);
        }
    }
}
