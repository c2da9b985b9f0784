/*
 * Android binder IInterface with a single callback that receives a List.
 */
package app.core;

import android.os.IInterface;

import java.util.List;

public interface ListListener extends IInterface {
    void notifyList(List list);
}
