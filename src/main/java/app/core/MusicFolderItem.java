package app.core;

import java.util.List;
import java.util.Objects;

/**
 * A folder of the music library: its name, its directory path (null for the group of all tracks),
 * its tracks, whether it is the selected folder and its MediaStore bucket id (-1 for none).
 */
public final class MusicFolderItem {
    public final String name;
    public final String path;
    public final List<PlaylistItem> items;
    public boolean selected;
    public final long id;

    public MusicFolderItem(String name, String path, List<PlaylistItem> items, long id) {
        this(name, path, items, false, id);
    }

    public MusicFolderItem(String name, String path, List<PlaylistItem> items, boolean selected, long id) {
        this.name = name;
        this.path = path;
        this.items = items;
        this.selected = selected;
        this.id = id;
    }

    public final long getFolderId() {
        return this.id;
    }

    public final List<PlaylistItem> getFiles() {
        return this.items;
    }

    // The copy keeps name, path, selection and id and takes the given track list.
    public static MusicFolderItem copyWithFiles(MusicFolderItem item, List<PlaylistItem> items) {
        return new MusicFolderItem(item.name, item.path, items, item.selected, item.id);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MusicFolderItem)) {
            return false;
        }
        MusicFolderItem item = (MusicFolderItem) other;
        return Objects.equals(this.name, item.name) && Objects.equals(this.path, item.path)
                && Objects.equals(this.items, item.items) && this.selected == item.selected && this.id == item.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.path, this.items, this.selected, this.id);
    }

    @Override
    public String toString() {
        return "MusicFolderItem(name=" + this.name + ", path=" + this.path + ", items=" + this.items + ", selected=" + this.selected + ", id=" + this.id + ")";
    }
}
