/*
 * Coroutine block that starts casting an image from the media cast screen. It captures the
 * activity, the item reference, the path and two flags, and when run asks the activity's cast
 * helper to send the item as an image. The same captured values go to ImageCastCallback, which
 * handles the outcome.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class ImageLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaCastActivity activity;
    public final Ref.ObjectRef item;
    public final boolean autoRotate;
    public final String path;
    public final boolean flag;

    public ImageLoadJob(MediaCastActivity activity, Ref.ObjectRef item, boolean autoRotate, String path, boolean flag, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.item = item;
        this.autoRotate = autoRotate;
        this.path = path;
        this.flag = flag;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Builds a fresh copy bound to the new completion; the value argument is ignored.
        return new ImageLoadJob(activity, item, autoRotate, path, flag, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ImageLoadJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, before any cast starts.
        ResultKt.throwOnFailure(result);
        // item.element is read only when this runs, so it must hold a String by then or the cast
        // fails with a ClassCastException.
        activity.getCastHelper().cast(activity, (String) item.element, "TYPE_IMAGE", activity.isDlnaDevice(), new ImageCastCallback(activity, item, autoRotate, path, flag));
        return Unit.INSTANCE;
    }
}
