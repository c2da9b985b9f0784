package app.core;

import java.util.List;
import java.util.Objects;

/**
 * A folder (album) of the media library: its name, its directory path (null for the group of all
 * media), its photos and videos, whether it is the selected folder and its MediaStore bucket id
 * (-1 for none).
 */
public final class FolderItem {
    public final String name;
    public final String path;
    public final List<MediaItem2> items;
    public boolean selected;
    public final long id;

    public FolderItem(String name, String path, List<MediaItem2> items, long id) {
        this(name, path, items, false, id);
    }

    public FolderItem(String name, String path, List<MediaItem2> items, boolean selected, long id) {
        this.name = name;
        this.path = path;
        this.items = items;
        this.selected = selected;
        this.id = id;
    }

    // The copy keeps name, path, selection and id and takes the given media list.
    public static FolderItem copyWithItems(FolderItem item, List<MediaItem2> items) {
        return new FolderItem(item.name, item.path, items, item.selected, item.id);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FolderItem)) {
            return false;
        }
        FolderItem item = (FolderItem) other;
        return Objects.equals(this.name, item.name) && Objects.equals(this.path, item.path)
                && Objects.equals(this.items, item.items) && this.selected == item.selected && this.id == item.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.path, this.items, this.selected, this.id);
    }

    @Override
    public String toString() {
        return "FolderItem(name=" + this.name + ", path=" + this.path + ", items=" + this.items + ", selected=" + this.selected + ", id=" + this.id + ")";
    }
}
