/*
 * Copies the two title strings from a Bundle into the shared TitleTarget, overwriting any earlier
 * values.
 */
package app.core;

import android.os.Bundle;

public final class BundleTitleReader {
    public final TitleTarget target;

    public BundleTitleReader(TitleTarget titleTarget) {
        this.target = titleTarget;
    }

    public final void readTitles(Bundle bundle) {
        // A missing key stores null.
        this.target.groupableTitle = bundle.getString("groupableTitle");
        this.target.transferableTitle = bundle.getString("transferableTitle");
    }
}
