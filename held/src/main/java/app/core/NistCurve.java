/*
 * Names the three NIST prime curves and pairs each one with its EC parameter spec. toString
 * returns the name, so printing P256 yields NIST_P256.
 */
package app.core;

import java.security.spec.ECParameterSpec;

public final class NistCurve {
  public static final NistCurve P256 = new NistCurve("NIST_P256", CurveParams.NIST_P256_PARAMS);
  public static final NistCurve P384 = new NistCurve("NIST_P384", CurveParams.NIST_P384_PARAMS);
  public static final NistCurve P521 = new NistCurve("NIST_P521", CurveParams.NIST_P521_PARAMS);

  public final String curveName;
  public final ECParameterSpec parameterSpec;

  /**
   * The constructor is public, so pairs other than the three constants can also be built.
   */
  public NistCurve(String curveName, ECParameterSpec parameterSpec) {
    this.curveName = curveName;
    this.parameterSpec = parameterSpec;
  }

  @Override
  public String toString() {
    return this.curveName;
  }
}
