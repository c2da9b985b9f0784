/*
 * Wraps a ps5 so a() and c() go straight to the delegate, while b() returns the separately given
 * ng4 instead of the delegate's own.
 */
package app.core;

public final class TypedBody extends ps5 {
  public final ps5 delegate;
  
  public final ng4 mediaType;
  
  public TypedBody(ps5 delegate, ng4 mediaType) {
    this.delegate = delegate;
    this.mediaType = mediaType;
  }
  
  @Override
  public final long a() {
    return this.delegate.a();
  }
  
  @Override
  public final ng4 b() {
    return this.mediaType;
  }
  
  @Override
  public final void c(wa0 sink) {
    this.delegate.c(sink);
  }
}
