/*
 * Background task whose only work is to clear the inherited listener's value and return null.
 */
package app.core;

public final class SerialTask extends AsyncTaskBase {
    @Override
    public final Object doInBackground(Object[] params) {
        this.listener.value = null;
        return null;
    }

    public SerialTask(AlphabeticalIndex alphabeticalIndex) {
        super(alphabeticalIndex);
    }
}
