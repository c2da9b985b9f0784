package app.core;

import androidx.lifecycle.ViewModel;

import com.obrinex.screenmirroring.casttotv.miracast.data.databse.IptvDao;
import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * View model of IptvActivity: the saved IPTV playlists (Room table IPTV).
 */
public final class EventRepository extends ViewModel {
    public final IptvDao dao;

    /** The playlists as Room LiveData, created on first use. */
    public final Lazy liveEvent;

    // Room refuses queries on the main thread, so writes run here.
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    public EventRepository(IptvDao dao) {
        this.dao = dao;
        this.liveEvent = LazyKt.lazy(dao::getAll);
    }

    /** Stores a new playlist; the LiveData reports it once the row is written. */
    public final void insert(IptvChannel channel) {
        this.writer.execute(() -> this.dao.insert(channel));
    }

    /** Stores a playlist's new name and address (same id). */
    public final void update(IptvChannel channel) {
        this.writer.execute(() -> this.dao.update(channel));
    }

    /** Removes a stored playlist; the LiveData reports the change once the row is gone. */
    public final void delete(IptvChannel channel) {
        this.writer.execute(() -> this.dao.delete(channel));
    }

    @Override
    protected final void onCleared() {
        this.writer.shutdown();
    }
}
