package app.core;

import java.util.Objects;

/**
 * One audio track of the music library: its file path, the artist shown as its title, its
 * duration in milliseconds and whether it is the selected row.
 */
public final class PlaylistItem {
    public final String path;
    public final String title;
    public final long duration;
    public boolean selected;

    public PlaylistItem(String path, String title, long duration, boolean selected) {
        this.path = path;
        this.title = title;
        this.duration = duration;
        this.selected = selected;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistItem)) {
            return false;
        }
        PlaylistItem item = (PlaylistItem) other;
        return Objects.equals(this.path, item.path) && Objects.equals(this.title, item.title)
                && this.duration == item.duration && this.selected == item.selected;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.path, this.title, this.duration, this.selected);
    }

    @Override
    public String toString() {
        return "PlaylistItem(path=" + this.path + ", title=" + this.title + ", duration=" + this.duration + ", selected=" + this.selected + ")";
    }
}
