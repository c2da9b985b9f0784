/*
 * Wraps a GeneratedMessageBase by passing it to the AbstractProtoBuilder constructor.
 */
package app.core;

public final class ProtoWrapper extends AbstractProtoBuilder {

  public ProtoWrapper(GeneratedMessageBase gmb) {
    super(gmb);
  }
}
