/*
 * Wraps another SeekMap and shifts the byte positions of both returned seek points by the owner's
 * offset, leaving the seek times unchanged.
 */
package app.core;

public final class OffsetTransform extends BaseTransform {

    public final OffsetDataSource owner;

    public final SeekMap delegate;

    public OffsetTransform(final OffsetDataSource owner, final SeekMap origin, final SeekMap delegate) {
        super(origin);
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final TypedPair getSeekPoints(final long timeUs) {
        final TypedPair pair = this.delegate.getSeekPoints(timeUs);
        // The offset is read on every call, so later changes to owner.offset take effect;
        // positions 100 and 200 with offset 50 become 150 and 250.
        final long offset = this.owner.offset;
        return new TypedPair(
                new SeekPoint(pair.first.timeUs, pair.first.position + offset),
                new SeekPoint(pair.second.timeUs, pair.second.position + offset));
    }
}
