/*
 * Holds what is needed to start an IntentSender: the sender, an optional fill-in Intent, and a
 * flags mask with flag values. Four getters expose these fields, and writeToParcel flattens them
 * into a Parcel.
 */
package a;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelCreators;
import kotlin.jvm.internal.Intrinsics;

public final class kf3 implements Parcelable {
    public static final Parcelable.Creator<kf3> CREATOR = new ParcelCreators(15);
    public final Intent Y;
    public final int Z;
    public final int a0;
    public final IntentSender X;

    public kf3(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        // Only the sender is checked for null; fillInIntent may be null, and writeParcelable
        // accepts a null value.
        Intrinsics.checkNotNullParameter(intentSender, "intentSender");
        this.X = intentSender;
        this.Y = fillInIntent;
        this.Z = flagsMask;
        this.a0 = flagsValues;
    }

    public final Intent a() {
        return this.Y;
    }

    public final int b() {
        return this.Z;
    }

    public final int c() {
        return this.a0;
    }

    public final IntentSender d() {
        return this.X;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The field order is sender, fill-in Intent, mask, values, and whatever reads this parcel
        // back must consume them in that same order.
        dest.writeParcelable(this.X, i);
        dest.writeParcelable(this.Y, i);
        dest.writeInt(this.Z);
        dest.writeInt(this.a0);
    }
}
