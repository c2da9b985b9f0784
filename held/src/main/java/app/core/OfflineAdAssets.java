/*
 * Immutable value holding an advertiser name, an image URL and an icon. imageUrl is required and
 * the other two may be null. equals, hashCode and toString cover all three fields and handle the
 * optional ones when null.
 */
package app.core;

import android.graphics.drawable.Drawable;

/** Ad assets for an offline ad. */
public final class OfflineAdAssets {
  public final String advertiserName;
  public final String imageUrl;
  public final Drawable icon;

  public OfflineAdAssets(String str, String str2, Drawable drawable) {
    this.advertiserName = str;
    if (str2 != null) {
      this.imageUrl = str2;
      this.icon = drawable;
      return;
    }
    // Construction fails here when imageUrl is null, which is why the rest of the class uses
    // imageUrl without a null check.
    throw new NullPointerException("Null imageUrl");
  }

  public final String getAdvertiserName() {
    return this.advertiserName;
  }

  public final String getImageUrl() {
    return this.imageUrl;
  }

  public final Drawable getIcon() {
    return this.icon;
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof OfflineAdAssets) {
      OfflineAdAssets productdata = (OfflineAdAssets) obj;
      Drawable drawable = productdata.icon;
      String str = productdata.advertiserName;
      String str2 = this.advertiserName;
      if (((str2 != null) ? str2.equals(str) : str == null) && this.imageUrl.equals(productdata.imageUrl)) {
        Drawable drawable2 = this.icon;
        if (drawable2 != null ? drawable2.equals(drawable) : drawable == null) {
          return true;
        }
      }
    }
    return false;
  }

  public final int hashCode() {
    String str = this.advertiserName;
    // Each field's hash is folded in by XOR and multiplication by 1000003, and a null field adds
    // 0, which keeps hashCode consistent with equals.
    int i = ((((str != null ? str.hashCode() : 0) ^ 1000003) * 1000003) ^ this.imageUrl.hashCode()) * 1000003;
    Drawable drawable = this.icon;
    return i ^ (drawable != null ? drawable.hashCode() : 0);
  }

  public final String toString() {
    String valueOf = String.valueOf(this.icon);
    String str = this.advertiserName;
    int length = String.valueOf(this.advertiserName).length();
    int length2 = valueOf.length();
    String str2 = this.imageUrl;
    // The capacity is only a size hint. 42 is the length of "OfflineAdAssets{advertiserName=" plus
    // ", imageUrl=", 7 is ", icon=" and 1 is "}". A null name counts as the four characters of
    // "null".
    StringBuilder sb = new StringBuilder(length + 42 + str2.length() + 7 + length2 + 1);
    StringFormat.appendParts(sb, "OfflineAdAssets{advertiserName=", str, ", imageUrl=", str2);
    return Strings.appendTail(sb, ", icon=", valueOf, "}");
  }
}
