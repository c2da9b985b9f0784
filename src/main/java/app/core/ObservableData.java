package app.core;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData the screens observe and the loaders feed from any thread: update() posts the value,
 * so observers get it on the main thread.
 */
public class ObservableData<T> extends MutableLiveData<T> {

    public final void update(T value) {
        postValue(value);
    }
}
