/*
 * Mutable holder of pipeline objects shared through public fields. Only scheduler, settings, level
 * and queue are set on construction, and every other field stays null until a caller assigns it.
 */
package app.core;

import java.util.List;

public final class PipelineState {
    public ConnectionConfig connectionConfig;
    public RenderTarget fallbackTarget;
    public ProtoWriter listenerRegistry;
    public ObjectPool pool;
    public RenderTarget primaryTarget;
    public RenderTarget secondaryTarget;
    public StateInfo sessionInfo;
    public TimestampSizer delegate;
    public TaskQueue items;
    public Renderer renderer;
    public final BackingContainer scheduler = new BackingContainer(0);
    public final SettingsBuilder settings = new SettingsBuilder(1);
    public final int level;
    public final ObjectPool queue;
    public List timer;

    public PipelineState() {
        this.level = 4;
        this.queue = new ObjectPool(13);
    }
}
