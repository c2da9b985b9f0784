package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;
import kotlin.Unit;

public final class VoidTaskWrapper implements Action3 {
    public final int type;
    public final Action3 delegate;

    public VoidTaskWrapper(int type, Action3 delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final Object call() {
        Unit result = Unit.INSTANCE;
        Action3 task = this.delegate;
        switch (this.type) {
            case 0:
                task.call();
                return result;
            case 1:
                task.call();
                return result;
            case 2:
                task.call();
                return result;
            case 3:
                task.call();
                return result;
            case 4:
                task.call();
                return result;
            case 5:
                try {
                    task.call();
                } catch (Throwable throwable) {
                    ImageInfoUtil.handleError(throwable);
                }
                return result;
            case 6:
                if (task != null) {
                    task.call();
                }
                return result;
            default:
                int rejectionCode = WebsiteActivity.NO_REQUEST_CODE;
                task.call();
                return result;
        }
    }
}
