/*
 * Holds the saved locals and the state label of a suspended AirPlayPhotoStreamer.preparePhoto
 * call, and resumes it by calling preparePhoto again with itself as the continuation.
 */
package app.core;

public final class ContinuationState extends Continuation2 {
	public Object result;
	public ImageInfo L$1;
	public boolean Z$0;
	public int label;
	public MirrorSession2 L$2;
	public byte[] L$3;
	public String L$0;
	public long J$0;
	public final AirPlayPhotoStreamer this$0;

	public ContinuationState(AirPlayPhotoStreamer newStreamer, Continuation2 newContinuation) {
		super(newContinuation);
		this.this$0 = newStreamer;
	}

	@Override
	public final Object invokeSuspend(Object prevState) {
		this.result = prevState;
		// Flags the continuation as resumed before re-entering the suspended call.
		this.label |= Integer.MIN_VALUE;
		// OR-ing in the sign bit keeps the low bits, so a label of 1 becomes 0x80000001.
		return this.this$0.preparePhoto(0L, null, false, null, this);
	}
}
