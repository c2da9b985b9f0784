// Roles moved out of app/core/TabWebChromeClient.java (out of every build): the default mode (a FullscreenHost
// container) is a dead app role: nothing constructs TabWebChromeClient with a mode other than 0 (TabView uses mode 0) and
// FullscreenHost exists nowhere in the tree.
package app.core;

// onHideCustomView, default mode, after super.onHideCustomView():
//                ((FullscreenHost) this.container).customViewHandler.hide();

// onShowCustomView, default mode, after super.onShowCustomView(view, callback):
//                ((FullscreenHost) this.container).customViewHandler.show(view, new LambdaAction(12, callback));
