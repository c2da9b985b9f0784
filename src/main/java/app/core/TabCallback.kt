package app.core

/** The screen that hosts browser tabs (WebsiteActivity); set on each TabView as evenTabView. */
interface TabCallback
