/*
 * Pairs an algorithm identifier with a DER-wrapped value and encodes them as a two-element DER
 * sequence, algorithm first. Instances come from an encodable, raw bytes or a parsed sequence.
 * fromObject returns an existing instance unchanged, parses any other non-null object and returns
 * null for null.
 */
package app.core;

import java.util.Enumeration;

public class TwoFieldSequence extends SerializableValue {
    public final DerValue digest;
    public final AlgorithmType algorithm;

    public TwoFieldSequence(AlgorithmType algorithmIdentifier,
            EncodableValue encodable) {
        this.digest = new DerValue(encodable);
        this.algorithm = algorithmIdentifier;
    }

    public TwoFieldSequence(AlgorithmType algorithmIdentifier,
            byte[] hash) {
        this.digest = new DerValue(hash);
        this.algorithm = algorithmIdentifier;
    }


    public TwoFieldSequence(Asn1Helper seq) {
        // Only exactly two elements are accepted; a three-element sequence fails with "Bad
        // sequence size: 3".
        if (seq.size() != 2) {
            throw new IllegalArgumentException(
                    "Bad sequence size: " + seq.size());
        }

        Enumeration              e = seq.elements();

        this.algorithm = AlgorithmType.of(e.nextElement());
        this.digest = DerValue.parse(e.nextElement());
    }

    public static TwoFieldSequence fromObject(Object obj) {
        if (obj instanceof TwoFieldSequence) {
            return (TwoFieldSequence) obj;
        }

        if (obj != null) {
            return new TwoFieldSequence(Asn1Helper.parseSequence(obj));
        }

        return null;
    }


    @Override
    public final ASN1Primitive toPrimitive() {
        VectorBuilder v = new VectorBuilder();

        // This order must match the parsing constructor so that a round trip works.
        v.add(algorithm);
        v.add(digest);

        return new DerSequence(v);
    }
}
