/*
 * Shows a consent form that was loaded and cached earlier. showForm reads the form from
 * loadedForm, sets it on a fresh session from provider, builds a request flagged as preloaded and
 * posts the display task to the UI thread. loadedForm must hold a form before showForm is called;
 * when it is null the call only logs an error and returns.
 */
package app.core;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader {
    public final CompletionHolder provider;
    public final Executor executor;
    public final AtomicReference loadedForm = new AtomicReference();
    public final AtomicReference formHolder = new AtomicReference();

    public ConsentFormLoader(CompletionHolder provider, Executor executor) {
        this.provider = provider;
        this.executor = executor;
    }

    public final void showForm() {
        ConsentForm form = (ConsentForm) this.loadedForm.get();
        if (form == null) {
            Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
            return;
        }
        ByteWriter session = (ByteWriter) this.provider.obtain();
        session.setForm(form);
        FormRequest formRequest = session.getFormBuilder().build();
        // The preloaded flag is set before the task is posted, so the UI-thread task sees the
        // request already marked.
        formRequest.preloaded = true;
        UiThread.HANDLER.post(new ShowFormTask(this, formRequest, 19, false));
    }
}
