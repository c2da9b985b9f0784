package app.core

/** Posted on ChannelAddTask.reset when the picked playlist file can no longer be read. */
enum class FileAccessEvent {
    NEED_RESELECT_FILE
}
