/*
 * Abstract base for a video source that stores its capture settings and a SurfaceTexture, and
 * leaves the actual capture work to subclasses. init records width, height, fps and rotation, then
 * calls create and keeps create's result as the created flag, which getCreated returns. start,
 * stop, isRunning and release are all left to subclasses. The setters change the stored values
 * without calling create again.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.video;

import android.graphics.SurfaceTexture;

import com.obrinex.screenmirroring.casttotv.miracast.direct.orientiton.OrientationConfigEco;

public abstract class VideoSourceEco {

    /**
     * Stays false until init runs or setCreated is called.
     */
    private boolean created;
    private int width;
    private int height;
    private int fps;
    private int rotation;

    private SurfaceTexture surfaceTexture;

    public final boolean init(int width, int height, int fps, int rotation) {
        this.width=width;
        this.height=height;
        this.fps=fps;
        this.rotation=rotation;
        // The fields are assigned before create runs, so a subclass can already read them through
        // the getters inside create.
        created=create(width,height,fps,rotation);
        return getCreated();

    }

    public final boolean getCreated() {
        return created;
    }


    public abstract boolean create(int width, int height, int fps, int rotation);

    public abstract void start(SurfaceTexture surfaceTexture);
    public abstract void stop();
    public abstract boolean isRunning();
    public abstract void release();

    /**
     * Default builds a new config on every call, with every field at its default; subclasses may
     * override.
     */
    public  OrientationConfigEco getOrientationConfig(){
        return new OrientationConfigEco();
    };

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final int getFps() {
        return fps;
    }

    public final void setFps(int fps) {
        this.fps = fps;
    }

    public final int getRotation() {
        return rotation;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final void setCreated(boolean created) {
        this.created = created;
    }

    public final SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * The value is only stored here. start receives its own SurfaceTexture argument, and nothing
     * shown copies that argument into this field.
     */
    public final void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }


}
