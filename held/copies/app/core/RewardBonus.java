/*
 * A Parcelable value holding a reward bonus type string and an amount. It is built from the first
 * object of a JSON array and written in a field-header parcel layout. equals and hashCode both use
 * type and amount together.
 */
package app.core;

import app.core.g3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.json.JSONArray;

public final class RewardBonus extends g3 {
    public static final Parcelable.Creator<RewardBonus> CREATOR = new SafeParcelCreator(23);
    public final String type;
    public final int amount;

    public RewardBonus(String str, int i) {
        this.type = str;
        this.amount = i;
    }

    public static RewardBonus fromJsonArray(JSONArray jsonArray) {
        try {
            if (jsonArray != null) {
                try {
                    // Only element 0 is read. A missing rb_type gives an empty string and a
                    // missing rb_amount gives 0, through optString and optInt. A null or empty
                    // array returns null.
                    if (jsonArray.length() != 0) {
                        return new RewardBonus(jsonArray.getJSONObject(0).optString("rb_type"), jsonArray.getJSONObject(0).optInt("rb_amount"));
                    }
                } catch (Throwable inner) {
                    // getJSONObject can throw the checked JSONException; rethrow passes it on
                    // unchanged without a throws clause.
                    throw rethrow(inner);
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RewardBonus)) {
            return false;
        }
        RewardBonus rewardBonus = (RewardBonus) obj;
        return CoroutineStartOptions.equal(this.type, rewardBonus.type) && CoroutineStartOptions.equal(this.amount, rewardBonus.amount);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.type, Integer.valueOf(this.amount)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be given to finishObjectHeader once all fields are
        // written.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.type);
        // Field 3 gets a 4-byte size header, matching the single int written next.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.amount);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape undeclared; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
