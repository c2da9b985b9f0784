/*
 * Callback that is given a BaseActivity when a result is delivered.
 */
package app.core;

public interface ResultCallback8 {
    void onResult(BaseActivity activity);

}
