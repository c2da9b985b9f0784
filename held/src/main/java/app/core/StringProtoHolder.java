/*
 * Builds a shared SettingsResponse once, at class load, with its text field set explicitly.
 */
package app.core;

public final class StringProtoHolder {

  public static final SettingsResponse EMPTY;

  static {
    BaseTimeline2 builder = SettingsResponse.newBuilder();
    builder.copyOnWrite();
    ((SettingsResponse) builder.instance).setText("");
    EMPTY = (SettingsResponse) builder.build();
  }
}
