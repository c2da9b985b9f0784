/*
 * Wraps a Tink-style key template and derives from it the key data, the id requirement and the
 * output prefix bytes, the last chosen by the template's output prefix type.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class KeyTemplateWrapper extends ViewUtils {
   public final KeyTemplateProto format;

   /**
    * form1 must be non-null, because its type is read for the table lookup.
    */
   public KeyTemplateWrapper(KeyTemplateProto form1) {
      int mapped = OutputPrefixTable.table[EnumUtil.ordinal(form1.type)];
      this.format = form1;
   }

   @Override
   public final KeyInfo createKeyData() {
      KeyTemplateProto item = this.format;
      return new KeyDataImpl((String) item.typeUrl, (OutputPrefixType)item.outputPrefixType);
   }
   @Override
   public final Integer getIdRequirement() {
      return (Integer) this.format.idRequirement;
   }
   public final AesKey toOutputPrefix() throws GeneralSecurityException {
      KeyTemplateProto kt = this.format;
      OutputPrefixType ir = (OutputPrefixType)kt.outputPrefixType;
      Integer Iir = (Integer)kt.idRequirement;
      OutputPrefixType ir2 = (OutputPrefixType)kt.outputPrefixType;
      // RAW gives an empty prefix, TINK and LEGACY/CRUNCHY build one from the id requirement, and
      // any other type throws.
      if (ir.equals(OutputPrefixType.RAW)) {
         return AesKey.fromBytes(new byte[0]);
      }
      if (ir2.equals(OutputPrefixType.TINK)) {
         return OutputPrefixUtil.tinkPrefix(Iir);
      }
      if (ir2.equals(OutputPrefixType.LEGACY) || ir2.equals(OutputPrefixType.CRUNCHY)) {
         return OutputPrefixUtil.legacyPrefix(Iir);
      }
      throw new GeneralSecurityException("Unknown output prefix type");
   }
}
