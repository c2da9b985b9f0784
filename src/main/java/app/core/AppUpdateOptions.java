package app.core;

/**
 * Tùy chọn cập nhật ứng dụng: loại cập nhật và việc có cho phép xóa asset pack hay không.
 */
public final class AppUpdateOptions {

  /**
   * Trả về builder mới, đánh dấu cả hai trường là đã được đặt.
   */
  public static AppUpdateOptionsBuilder builder() {
    AppUpdateOptionsBuilder builder = new AppUpdateOptionsBuilder();
    builder.updateFlags = (byte) ((byte) (builder.updateFlags | 1) | 2);
    return builder;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppUpdateOptions) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return -721381028;
  }

  @Override
  public final String toString() {
    return "AppUpdateOptions{appUpdateType=0, allowAssetPackDeletion=false}";
  }
}
