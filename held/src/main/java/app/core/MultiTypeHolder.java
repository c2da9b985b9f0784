package app.core;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeProvider;

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingtoolbar.FloatingToolbarLayout;
import com.google.protobuf.CodedOutputStream;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.thrift.TApplicationException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.util.Assertions;

/**
 * One class serving many roles. The type of payload depends on kind and the constructor used, and
 * each method casts payload to the type it expects. Calling a method meant for another kind throws
 * ClassCastException, or NullPointerException when payload is null.
 */
// Interfaces ThumbnailQuery, WindowInsetsListener, ChainedCallback, MenuHoverListener, CastConnectionListener, CallCallback, CueParser, CastFailureListener, CodecInputQueue, RemoteInvocation, MemberLookup, TaskContinuation, SplitStrategy, PayloadSource dropped with their roles, moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them (live code builds only kinds 0, 4, 14 and 28).
public class MultiTypeHolder {

  public static MultiTypeHolder instance;
  // ParamsSpec(0, 0, 0, false, false) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.
  public static final String[] PATH_PROJECTION = {"_data"};
  public final int kind;
  public Object payload;

  // MultiTypeHolder(int kind) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // MultiTypeHolder(Bundle data) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // MultiTypeHolder(CodedOutputStream output) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // MultiTypeHolder(UUID uuid, int offset, byte[] sampleData, UUID[] clearSampleIvs) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  public MultiTypeHolder(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  /**
   * The flag is not stored and payload stays null.
   */
  public MultiTypeHolder(int kind, boolean flag) {
    this.kind = kind;
  }

  // onFailure(PendingCall pendingCall, Throwable e) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // onResponse(PendingCall pendingCall, HttpResponse response) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // hasEventFlag(Bundle data) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // stripNotificationPrefix(String fieldName) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // stripNonSystemKeys() moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // getLightSettings() moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // getLocKey(String key) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // getLocArgs(String key) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // getLocalizedString(Resources res, String packageName, String key) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // getIntValue(String key) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // getEventTime() moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // getVibrateTimings() moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // getRawString(String key) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // getJsonArray(String fieldKey) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // parseBooleanFlag(String key) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  /**
   * Lazily creates the shared kind-0 holder, whose payload is null.
   */
  public static synchronized MultiTypeHolder getInstance() {
    if (instance == null) {
      instance = new MultiTypeHolder(0, false);
    }
    return instance;
  }

  // shutdown() moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // flush() moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // onItemHoverEnter(PopupMenuModel menu, PopupMenuEntry item) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // onItemHoverExit(PopupMenuModel menu, MenuItem menuItem) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // onConnected() moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // onConnectionFailed(Exception exc) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // waitUntilQueueingComplete() moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // onApplyWindowInsets(View view, InsetsSnapshot insets) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // copyQueueState() moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // resolve(AnnotatedRef annotatedRef) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // parse(byte[] data, int offset, int length, ParseOptions options, CueConsumer output) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // iterator(TextSplitter splitter, CharSequence charSequence) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // call(RemoteClient remoteClient) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // getAnimatedValue(View view, String field) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // getAccessibilityProvider() moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // createNodeInfo(int virtualViewId) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // findFocusedNode(int focus) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // parseCaptionTracks(DescriptorData descriptorData) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // queueInputBuffer(int i, int i2, int i3, long j) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // queueSecureInputBuffer(int i, CryptoData cryptoData, long j, int i2) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // setParameters(Bundle bundle) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // then(Object obj) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  /**
   * Kind 4 gives a request line. With a body it uses the full uri. Without one it uses the path
   * plus "?query" when a query is present, with an empty path shown as "/". For example, an empty
   * path with query "a=1" gives "/?a=1". Kind 14 gives the JSON text.
   */
  @Override
  public String toString() {
    switch (this.kind) {
      // Case 4 (AndroidAsync request line, built only by RequestWriter, which nothing constructs) moved to held/copies/app/core/MultiTypeHolder.roles.java: copies of library internals nothing live uses.
      case 14:
        {
          String jsonObject = ((JSONObject) this.payload).toString();
          Intrinsics.checkNotNullExpressionValue(jsonObject, "toString(...)");
          return jsonObject;
        }
      default:
        return super.toString();
    }
  }

  // writeFixed32List(boolean z, int i, List list) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // writeFixed64List(boolean z, int i, List list) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // writeGroup(int i, Object obj, ProtoSchema schema) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // writeMessage(int i, Object obj) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // writeUInt64List(boolean z, int i, List list) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // parseQueueItem(JSONObject queueObj) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  // query(Uri uri) moved to held/copies/app/core/MultiTypeHolder.roles.java: nothing constructs them.

  /**
   * Narrows the given exception type to an unchecked exception so it can be thrown.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
    throw (T) e;
  }
}
