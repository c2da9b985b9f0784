// Roles moved out of app/core/WebsiteActionHandler.kt (out of every build): the `else` branch of invoke()
// (every actionId above 23); nothing constructs WebsiteActionHandler with such an id, and ProjectionController
// (BaseCastActivity.threadHelper) has no cancel().

// ---- else (ids outside 0..23) ----
            else -> activity.threadHelper.cancel()
