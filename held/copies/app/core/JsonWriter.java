/*
 * Serializes a JsonValue to text. writeValueAsString wraps a SegmentedWriter drawn from the
 * factory's buffer pool, createGenerator turns it into a configured TextGenerator, and writeValue
 * serializes through a fresh ValueSerializerProvider and then closes the generator. The final
 * fields are set once in the constructor from a SerializerProvider2 and the settings, and typeInfo
 * is always GeneratorSettings.EMPTY. Failures come out as IOException-family or runtime
 * exceptions, and the generator, plus any Closeable value, is closed on the error path.
 */
package app.core;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import com.fasterxml.jackson.databind.util.ClassUtil;

public final class JsonWriter implements Serializable
{
    /**
     * Sentinel printer that createGenerator compares by identity; a match removes pretty printing
     * from the generator.
     */
    public static final MinimalPrinter DEFAULT_CONFIG;

    public final SerializationSettings config;
    public final GeneratorFactory mapper;
    public final ValueSerializerProvider beanSerializer;
    public final ValueSerializerFactory serializerCache;
    public final GeneratorSettings typeInfo;

    static {
        // Built once at class load from the default root separator and fresh separator settings.
        final String rootSeparator = PrettyPrinterBase.DEFAULT_ROOT_VALUE_SEPARATOR.value;
        (DEFAULT_CONFIG = new MinimalPrinter()).rootSeparator = rootSeparator;
        DEFAULT_CONFIG.separators = new OutputSettings();
    }

    public JsonWriter(SerializerProvider2 readWith, SerializationSettings config) {
        this.config = config;
        this.beanSerializer = readWith.serializerProvider;
        this.serializerCache = readWith.serializerFactory;
        this.mapper = readWith.generatorFactory;
        this.typeInfo = GeneratorSettings.EMPTY;
    }

    public final void writeValue(TextGenerator generator, JsonValue value) {
        final WriteFeature closeCloseable = WriteFeature.CLOSE_CLOSEABLE;
        ValueSerializerProvider serializer = this.beanSerializer;
        SerializationSettings config = this.config;
        ValueSerializerFactory serializerCache = this.serializerCache;
        // When CLOSE_CLOSEABLE is enabled and the value is Closeable, the value is closed after it
        // is serialized and before the generator is closed.
        if (config.isEnabled(closeCloseable) && ((Object) value instanceof Closeable)) {
            Closeable closeable = (Closeable) (Object) value;
            try {
                new ValueSerializerProvider(serializer, config, serializerCache).serializeValue(generator, value);
            } catch (Exception ex) {
                ClassUtil.closeOnFailAndThrowAsIOE(generator, closeable, ex);
                // The helper closes the generator and the closeable and then rethrows, so control
                // does not reach this throw.
                throw null;
            }
            try {
                closeable.close();
            } catch (Exception ex) {
                // Null is passed because the closeable is the one that just failed, so only the
                // generator is closed here.
                ClassUtil.closeOnFailAndThrowAsIOE(generator, (Closeable) null, ex);
                throw null;
            }
            generator.close();
            return;
        }
        try {
            new ValueSerializerProvider(serializer, config, serializerCache).serializeValue(generator, value);
        } catch (Exception ex) {
            // Auto-closing is turned off first, so close() does not try to finish arrays or
            // objects that the failed serialization left half written.
            generator.disable(GeneratorFeature.AUTO_CLOSE_JSON_CONTENT);
            try {
                generator.close();
            } catch (Exception closeEx) {
                // A failure while closing is attached to the original exception rather than
                // replacing it.
                ex.addSuppressed(closeEx);
            }
            // IOExceptions and RuntimeExceptions pass through unchanged; any other exception is
            // wrapped.
            ClassUtil.throwIfIOE(ex);
            ClassUtil.throwIfRTE(ex);
            throw new RuntimeException(ex);
        }
        generator.close();
    }

    public final TextGenerator createGenerator(final SegmentedWriter writer) {
        final GeneratorFactory mapper = this.mapper;
        final OutputSettings outputSettings = mapper.outputSettings;
        final IoContext context = mapper.createContext(new ContentSource(true, writer, outputSettings), false);
        final TextGenerator generator = new TextGenerator(context, mapper.generatorFeatures, writer, mapper.quoteChar);
        final SerializableText rootValueSeparator = mapper.rootValueSeparator;
        // The factory's root separator is copied onto the generator only when it differs from the
        // default.
        if (rootValueSeparator != GeneratorFactory.DEFAULT_ROOT_VALUE_SEPARATOR) {
            generator.rootValueSeparator = rootValueSeparator;
        }
        this.config.initialize(generator);
        final PrettyPrinterBase printer = (PrettyPrinterBase) this.typeInfo.prettyPrinter;
        // A null printer leaves whatever config.initialize set. The DEFAULT_CONFIG sentinel clears
        // pretty printing. An Instantiable printer gets a fresh instance for each generator.
        if (printer != null) {
            if (printer == JsonWriter.DEFAULT_CONFIG) {
                generator.prettyPrinter = null;
            }
            else {
                generator.prettyPrinter = printer instanceof Instantiable
                        ? ((InstantiablePrinter) (Instantiable) printer).createInstance()
                        : printer;
            }
        }
        return generator;
    }

    public final String writeValueAsString(final JsonValue value) {
        try {
            final BufferPool bufferPool = this.mapper.getBufferRecycler();
            try {
                final SegmentedWriter writer = new SegmentedWriter(bufferPool);
                this.writeValue(this.createGenerator(writer), value);
                final TextBuffer buffer = writer.textBuffer;
                final String text = buffer.contentsAsString();
                // The text is copied out before the segments go back to the pool; this release
                // happens only when serialization succeeds.
                buffer.releaseBuffers();
                return text;
            }
            catch (Throwable ex) {
                // Checked before IOException because JsonProcessingException is itself an
                // IOException and would otherwise be wrapped.
                if (ex instanceof JsonProcessingException) {
                    throw ex;
                }
                if (ex instanceof IOException) {
                    throw JsonMappingException.fromUnexpectedIOE((IOException) ex);
                }
                throw ex;
            }
        }
        catch (Throwable undeclared) {
            // Lets the checked exceptions from above escape without a throws clause on this
            // method.
            throw sneakyRethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
