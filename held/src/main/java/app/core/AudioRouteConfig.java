/*
 * Mutable record of one audio routing choice tied to a SourceWrapper owner. The first constructor
 * starts with DEFAULT routing mode, selection state 0 and both index and lastIndex at -1. The copy
 * constructor copies every field and shares the same owner and AudioDeviceInfo references.
 */
package app.core;

import android.media.AudioDeviceInfo;

public final class AudioRouteConfig {
    public final SourceWrapper owner;
    public int index;
    public 路由选择状态 routingMode;
    public int lastIndex;
    public boolean active;
    public boolean muted;
    public int selectionState;
    public AudioDeviceInfo device;

    public AudioRouteConfig(SourceWrapper sourceWrapper) {
        this.owner = sourceWrapper;
        this.routingMode = 路由选择状态.DEFAULT;
        this.selectionState = 0;
        this.index = -1;
        this.lastIndex = -1;
    }

    public AudioRouteConfig(AudioRouteConfig audioRouteConfig) {
        this.owner = audioRouteConfig.owner;
        this.routingMode = audioRouteConfig.routingMode;
        this.device = audioRouteConfig.device;
        this.active = audioRouteConfig.active;
        this.selectionState = audioRouteConfig.selectionState;
        this.index = audioRouteConfig.index;
        this.muted = audioRouteConfig.muted;
        this.lastIndex = audioRouteConfig.lastIndex;
    }
}
