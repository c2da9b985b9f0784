/*
 * update takes the SQLite statement and an editor from the request's holder, moves the editor to
 * the owner's configured queue and attaches it to the statement. It then finishes the request and
 * stores the statement's tokenizeExpressions result as the holder's thread; bind passes the owner
 * to a ResultListener3.
 */
package app.core;

public final class SessionUpdater implements SessionAction, Updater {
    public final RequestParams owner;

    public SessionUpdater(RequestParams requestParams) {
        this.owner = requestParams;
    }

    @Override
    public void update(UpdateRequest request) {
        SQLiteStmt stmt = (SQLiteStmt) ((RequestHolder2) request.holder).getStatement().getSqliteStatement();
        StatementEditor editor = (StatementEditor) ((RequestHolder2) request.holder).getStatement().getChild().toEditor();
        editor.setPosition(((QueueConfig) owner.request.config).queue);
        stmt.attach(editor);
        request.finish();
        ((RequestHolder2) request.holder).setThread((Task2) stmt.tokenizeExpressions());
    }

    @Override
    public void bind(Object errorReporter) {
        ((ResultListener3) errorReporter).onEvent(owner);
    }
}
