/*
 * Abstract DataSetObservable with nothing added; subclasses reuse its observer registration and
 * notification.
 */
package app.core;

import android.database.DataSetObservable;

public abstract class ObservableDataSet extends DataSetObservable {
}
