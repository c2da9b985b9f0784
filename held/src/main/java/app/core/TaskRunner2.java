/*
 * Runs one update. A subclass binds arguments in perform, executeUpdate runs the statement, and
 * the finally block releases the statement even when either step throws.
 */
package app.core;

public abstract class TaskRunner2 extends BaseDialog2 {

    public final void execute(Object arg) {
        SqlTransaction sqlTransaction = acquireStatement();
        try {
            perform(sqlTransaction, arg);
            sqlTransaction.executeUpdate();
        } finally {
            releaseStatement(sqlTransaction);
        }
    }

    public TaskRunner2(ConnectionConfig db) {
        super(db);
    }

    public abstract void perform(SqlTransaction statement, Object arg);
}
