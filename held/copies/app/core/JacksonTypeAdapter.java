/*
 * Adds nothing to JsonSerializerBase; its constructor only forwards the provider.
 */
package app.core;

public final class JacksonTypeAdapter extends JsonSerializerBase
{
    public JacksonTypeAdapter(SerializerProvider2 pp)
    {
        super(pp);
    }


}
