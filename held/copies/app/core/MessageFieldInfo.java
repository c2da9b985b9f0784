/*
 * A field reference fixed to kind 3 and owner FieldOwner, named by the constructor's argument.
 */
package app.core;

public final class MessageFieldInfo extends FieldReference {
    public MessageFieldInfo(String name) {
        super(3, FieldOwner.class, name);
    }
}
