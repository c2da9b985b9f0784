package lg

/**
 * Provider of the LG (webOS / NetCast) remote that RemoteControlActivity obtains by injection. The
 * screen only holds the lazy reference; nothing is read from it yet.
 */
class RemoteProvider
