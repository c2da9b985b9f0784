/*
 * Wraps a double as a script number value and formats it in JavaScript's style: NaN, Infinity or
 * -Infinity, plain decimals for exponents from -6 to 20, and e+/e- notation otherwise. Only
 * toString can be invoked on it. Equality and hashing follow Double, so NaN equals NaN while 0.0
 * and -0.0 differ.
 */
package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class JsNumber implements JsValue {

   public final Double value;

   public JsNumber(Double primitiveValue) {
      // A null input becomes NaN, so value is never null and unboxing it later cannot throw.
      if (primitiveValue == null) {
         this.value = Double.NaN;
      } else {
         this.value = primitiveValue;
      }
   }

   @Override
   public final JsValue copy() {
      return new JsNumber(this.value);
   }

   @Override
   public final JsValue invokeMethod(String method, Owner callerContext, ArrayList parameters) {
      if ("toString".equals(method)) {
         return new JsString(this.toJsString());
      }

      throw new IllegalArgumentException(this.toJsString() + "." + method + " is not a function.");
   }

   @Override
   public final Boolean toBoolean() {
      // Both 0.0 and -0.0 compare equal to 0 and give false, as NaN does; every other value gives
      // true.
      return !this.value.isNaN() && this.value != 0;
   }

   @Override
   public final Iterator keys() {
      // Numbers have no keys to list, so callers get null rather than an iterator.
      return null;
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      }

      if (!(object instanceof JsNumber)) {
         return false;
      }

      return this.value.equals(((JsNumber) object).value);
   }

   @Override
   public final String toJsString() {
      if (this.value.isNaN()) {
         return "NaN";
      } else if (this.value.isInfinite()) {
         return this.value > 0 ? "Infinity" : "-Infinity";
      } else {
         BigDecimal bigDecimal = BigDecimal.valueOf(this.value);

         // Any zero, including -0.0, is replaced by an unscaled 0 so that it prints as "0".
         if (bigDecimal.signum() == 0) {
            bigDecimal = new BigDecimal(BigInteger.ZERO, 0);
         } else {
            bigDecimal = bigDecimal.stripTrailingZeros();
         }

         DecimalFormat decimalFormat = new DecimalFormat("0E0");
         decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
         // With p significant digits, p-1 fraction digits keep all of them in the 0E0 mantissa.
         // For example, 12300 strips to 1.23E+4 with precision 3 and formats as "1.23E4".
         int number = bigDecimal.precision();
         decimalFormat.setMinimumFractionDigits(number - 1);
         String jsString = decimalFormat.format(bigDecimal);
         int expt = jsString.indexOf("E");

         if (expt > 0) {
            expt = Integer.parseInt(jsString.substring(expt + 1));

            // Exponents from -6 to 20 print in plain form: 1.23E4 gives "12300" and 1.5E-6 gives
            // "0.0000015". Other exponents keep scientific form, so 1E21 becomes "1e+21" and 1E-7
            // becomes "1e-7".
            if ((expt < 0 && expt > -7) || (expt >= 0 && expt < 21)) {
               jsString = bigDecimal.toPlainString();
            } else {
               jsString = jsString.replace("E-", "e-").replace("E", "e+");
            }
         }

         return jsString;
      }
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final Double primitiveValue() {
      return this.value;
   }

   @Override
   public final String toString() {
      return this.toJsString();
   }
}
