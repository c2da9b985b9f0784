/*
 * Runs one write on the IPTV table against the connection passed to apply: kind 0 inserts the held
 * channel, and any other kind deletes it by id. Each statement is prepared, bound, stepped and
 * then closed through closeFinally. On failure, closeFinally receives the thrown error, so the
 * statement is closed before the error is rethrown. The result is always UnitResult.INSTANCE.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

public final class IptvChannelAction implements Applier {
    public final int kind;
    public final IptvChannelDao dao;
    public final IptvChannel channel;

    public IptvChannelAction(IptvChannelDao dao, IptvChannel channel, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.channel = channel;
    }

    @Override
    public final Object apply(Object connection) {
        switch (kind) {
            case 0 -> {
                IptvChannel channel = this.channel;
                StreamDao streamDao = (StreamDao) connection;
                Intrinsics.checkNotNullParameter(streamDao, "_connection");
                MediaRemoteAdapter insertAdapter = this.dao.insertAdapter;
                // nullif(?, 0) binds NULL instead of 0, so an id of 0 means that no id was given,
                // while any other id, for example 7, is written as is. With OR ABORT, a constraint
                // failure stops this statement and throws.
                SqlStatement statement = streamDao.prepare("INSERT OR ABORT INTO `IPTV` (`id`,`name`,`url`) VALUES (nullif(?, 0),?,?)");
                try {
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    statement.bindLong(1, channel.getId());
                    String name = channel.getName();
                    // A null name or url is stored as SQL NULL, not as text.
                    if (name == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, name);
                    }
                    String url = channel.getUrl();
                    if (url == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindText(3, url);
                    }
                    statement.step();
                } catch (Throwable error) {
                    // The statement is closed with the error attached, then the error goes on to
                    // the caller unchanged.
                    CloseableKt.closeFinally(statement, error);
                    throw error;
                }
                CloseableKt.closeFinally(statement, null);
            }
            // Every kind except 0 lands here; if no row has the channel's id, the DELETE removes
            // nothing and raises no error.
            default -> {
                IptvChannel channel = this.channel;
                StreamDao streamDao = (StreamDao) connection;
                Intrinsics.checkNotNullParameter(streamDao, "_connection");
                MediaRemoteAdapter deleteAdapter = this.dao.deleteAdapter;
                SqlStatement statement = streamDao.prepare("DELETE FROM `IPTV` WHERE `id` = ?");
                try {
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    statement.bindLong(1, channel.getId());
                    statement.step();
                } catch (Throwable error) {
                    CloseableKt.closeFinally(statement, error);
                    throw error;
                }
                CloseableKt.closeFinally(statement, null);
                // SELECT changes() reports the rows removed by the DELETE just run on this
                // connection, so it must come directly after it.
                SqlStatement changesStatement = streamDao.prepare("SELECT changes()");
                try {
                    changesStatement.step();
                    changesStatement.getLong(0);
                } catch (Throwable error) {
                    CloseableKt.closeFinally(changesStatement, error);
                    throw error;
                }
                CloseableKt.closeFinally(changesStatement, null);
            }
        }
        return UnitResult.INSTANCE;
    }
}
