// Roles moved out of app/core/TextJoiner.java (out of every build): the product-type builder (build -> PurchasesQuery,
// a copy of Play Billing's query-params builder) and the SpanCallback role (getResult, matches over GlyphMetadata, a
// copy of emoji2's processing callback); TextJoiner also implemented SpanCallback. Nothing live calls them and
// PurchasesQuery, SpanCallback, GlyphMetadata exist nowhere.
package app.core;

import android.text.TextUtils;

class TextJoinerRoles /* implements SpanCallback */ {
    public String separator;

    public PurchasesQuery build() {
        // separator also serves as the product type here and must be set before building.
        if (separator == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        return new PurchasesQuery(this);
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public boolean matches(CharSequence source, int start, int end, GlyphMetadata i) {
        if (TextUtils.equals(source.subSequence(start, end), separator)) {
            // On a match, keeps the low two flag bits, adds bit value 4 and returns false; any
            // other span returns true.
            i.flags = (i.flags & 3) | 4;
            return false;
        }
        return true;
    }

}
