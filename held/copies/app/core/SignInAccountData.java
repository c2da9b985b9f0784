/*
 * Parcelable value holding a version code, an Account, session flags and a GoogleSignInAccount;
 * CREATOR rebuilds it, and writeToParcel writes the four fields as numbered entries.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccountData extends SafeParcelableBase {
    public static final Parcelable.Creator<SignInAccountData> CREATOR = new IndexedParcelCreator(11);
    public final int versionCode;
    public final Account account;
    public final int sessionFlags;
    public final GoogleSignInAccount googleSignInAccount;

    public SignInAccountData(int versionCode, Account account, int sessionFlags, GoogleSignInAccount googleSignInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.sessionFlags = sessionFlags;
        this.googleSignInAccount = googleSignInAccount;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position must reach finishObjectHeader only after every field is
        // written.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Int fields get an explicit header and then writeInt, parcelable fields use
        // writeParcelable with the same flags i, and the numbers 1 to 4 fix the written layout.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.account, i);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.sessionFlags);
        ParcelWriter.writeParcelable(parcel, 4, this.googleSignInAccount, i);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
