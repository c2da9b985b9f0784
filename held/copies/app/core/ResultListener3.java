/*
 * Callback that receives RequestParams updates and InstalledAppInfo notifications.
 */
package app.core;

public interface ResultListener3 {

  void onEvent(RequestParams update);

  void onUpdate(InstalledAppInfo info);

}
