/*
 * Builds a GET Request from a Uri, parsing a string argument with Uri.parse first.
 */
package app.core;

import android.net.Uri;

public class GetRequest extends Request {
    public GetRequest(String str) {
        super(Uri.parse(str), "GET");
    }

    public GetRequest(Uri uri) {
        super(uri, "GET");
    }
}
