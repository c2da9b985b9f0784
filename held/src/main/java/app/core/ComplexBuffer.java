/*
 * Holds two int fields and an Object payload whose meaning depends on the constructor used and the
 * method called. As a complex vector, data is a double array of interleaved real and imaginary
 * parts, and offset counts doubles into an array that views may share; methods multiply it element
 * by element or one element at a time. As a growable list, length is the size and offset the
 * capacity of a StackItem or Iterator array. Other methods read length and offset as limits or
 * sizes and cast data to a property store or table, an IntentSender, a hasher or a reader, so each
 * use needs the constructor that stored the matching type, or the cast throws ClassCastException.
 */
package app.core;

import android.content.IntentSender;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class ComplexBuffer implements SizedSource, CountedSource, WindowFactory, ValueSource {
    public int length;
    public int offset;
    public Object data;

    /**
     * Allocates count complex slots as 2*count doubles, real at even and imaginary at odd indices;
     * count 4 gives 8 doubles, with element 2 at indices 4 and 5.
     */
    public ComplexBuffer(int count) {
        this.data = new double[count << 1];
        this.length = count;
        this.offset = 0;
    }

    /**
     * Kind 9 stores the PropertyStore that getValue reads; any other kind stores the PropertyTable
     * that createWindow reads; both set length and offset to 8000.
     */
    public ComplexBuffer(int kind, boolean flag) {
        switch (kind) {
            case 9:
                this.data = new PropertyStore(15);
                this.length = 8000;
                this.offset = 8000;
                return;
            default:
                this.data = new PropertyTable(28);
                this.length = 8000;
                this.offset = 8000;
                return;
        }
    }

    /**
     * Views elements start to end (exclusive) of the same double array as source, so writes
     * through either show in both; start counts from the array's beginning, not from source's
     * offset, e.g. start 3 and end 7 give length 4 and offset 6.
     */
    public ComplexBuffer(ComplexBuffer source, int start, int end) {
        super();
        this.length = end - start;
        this.data = ((double[])source.data);
        this.offset = (start << 1);
    }

    /**
     * Stores the IntentSender that toSlice reads; length and offset stay 0. A null intentSender is
     * rejected with an exception.
     */
    public ComplexBuffer(IntentSender intentSender) {
        super();
        Intrinsics.checkNotNullParameter(intentSender, "intentSender");
        this.data = intentSender;
    }

    /**
     * Empty list state: data is null and length and offset are 0, so the first add allocates.
     */
    public ComplexBuffer() {}

    /**
     * Appends to a StackItem array that grows by half its capacity, with each step kept between 20
     * and 4000 slots; from empty the capacities run 10, 30, 50, 75, 112 and so on.
     */
    public void add(StackItem item) {
        int size = this.length;
        int capacity = this.offset;
        // Room remains, so the item goes at index size and the size goes up by one.
        if (size < capacity) {
            StackItem[] items = (StackItem[]) this.data;
            this.length = size + 1;
            items[size] = item;
            return;
        }
        // A null array means nothing was added yet, so the first block has 10 slots.
        if (this.data == null) {
            this.offset = 10;
            this.data = new StackItem[10];
        } else {
            // Copies into a larger array and keeps existing items in place; capacity 10 grows by
            // max(20, 5) = 20 to 30, and capacity 10000 grows by min(4000, 5000) = 4000 to 14000.
            int newCapacity = this.offset = Math.min(4000, Math.max(20, capacity >> 1)) + capacity;
            this.data = Arrays.copyOf((StackItem[]) this.data, newCapacity);
        }
        ((StackItem[]) this.data)[this.length++] = item;
    }

    /**
     * Same growth rule as the StackItem add, but for an Iterator array; one instance cannot use
     * both, because each method casts data to its own array type.
     */
    public void add(Iterator iterator) {
        int size = this.length;
        int capacity = this.offset;
        if (size < capacity) {
            Iterator[] iterators = (Iterator[]) this.data;
            this.length = size + 1;
            iterators[size] = iterator;
            return;
        }
        if (this.data == null) {
            this.offset = 10;
            this.data = new Iterator[10];
        } else {
            int newCapacity = this.offset = Math.min(4000, Math.max(20, capacity >> 1)) + capacity;
            this.data = Arrays.copyOf((Iterator[]) this.data, newCapacity);
        }
        ((Iterator[]) this.data)[this.length++] = iterator;
    }

    /**
     * length is reported as both count and primary value, and offset as both capacity and
     * secondary value.
     */
    @Override
    public int getCount() {
        return this.length;
    }

    @Override
    public int getPrimaryValue() {
        return this.length;
    }

    @Override
    public int getCapacity() {
        return this.offset;
    }

    @Override
    public int getSecondaryValue() {
        return this.offset;
    }

    /**
     * The imaginary part is at position*2 + offset + 1, with offset in doubles; position 2 on a
     * view with offset 6 reads index 11.
     */
    public double getImag(int position) {
        return ((double[])this.data)[(position <<= 1) + this.offset + 1];
    }

    public void setImag(int position, double value) {
        ((double[])this.data)[(position << 1) + this.offset + 1] = value;
    }

    public int getLength() {
        return this.length;
    }

    public int getOffset() {
        return this.offset;
    }

    /**
     * The real part sits one slot before the imaginary part, at position*2 + offset.
     */
    public double getReal(int position) {
        return ((double[])this.data)[(position <<= 1) + this.offset];
    }

    public void setReal(int position, double value) {
        ((double[])this.data)[(position << 1) + this.offset] = value;
    }

    /**
     * index and imagIndex give the array slots used by the single-element methods below, and
     * neither checks position against length.
     */
    public int imagIndex(int position) {
        return (position <<= 1) + this.offset + 1;
    }

    public int index(int position) {
        return (position <<= 1) + this.offset;
    }

    /**
     * Reads the PropertyTable from the two-argument constructor with a kind other than 9, and
     * passes length and offset (both 8000 there) through.
     */
    @Override
    public DataWindow createWindow() {
        return new BufferedDataWindow(this.length, this.offset, ((PropertyTable)this.data));
    }

    /**
     * Reads length as the most distinct n-grams to collect, offset as the number of words per
     * n-gram and data as the hasher, and returns the hashes of the collected n-grams as one Base64
     * string.
     */
    public String collectUniqueNgrams(ArrayList texts, ArrayList entries) {
        int maxCount = this.length;
        // Sorts the caller's entries list in place, and that order decides which texts give
        // n-grams before the limit is reached.
        Collections.sort(entries, new SortComparator(4));
        HashSet ngrams = new HashSet<>();
        collect:
        for (int entry = 0; entry < entries.size(); entry++) {
            // Each entry picks a text by index; the text is NFKC-normalized, lowercased with
            // Locale.US so the device locale does not change it, and then handled line by line.
            String[] lines = Normalizer.normalize((CharSequence) texts.get(((Bounds) entries.get(entry)).index),
                    Normalizer.Form.NFKC).toLowerCase(Locale.US).split("\n");
            for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
                String line = lines[lineIndex];
                if (line.contains("'")) {
                    // Split a possessive "'s" off its word and blank out every other apostrophe
                    StringBuilder builder = new StringBuilder(line);
                    boolean changed = false;
                    // Only apostrophes from the second to the second-to-last character are
                    // examined, and the bound is rechecked on each pass, so an inserted space
                    // extends the range.
                    for (int pos = 1; pos + 2 <= builder.length(); pos++) {
                        if (builder.charAt(pos) == '\'') {
                            if (builder.charAt(pos - 1) != ' ') {
                                char next = builder.charAt(pos + 1);
                                // In john's the apostrophe is followed by a final s, so a space
                                // goes in, giving john 's; in don't the apostrophe becomes a
                                // space, giving don t.
                                if ((next == 's' || next == 'S')
                                        && (pos + 2 == builder.length() || builder.charAt(pos + 2) == ' ')) {
                                    // The insert shifts the apostrophe to pos+1 and the s to
                                    // pos+2, so adding 2 here and the loop's own increment move
                                    // past the s.
                                    builder.insert(pos, ' ');
                                    pos += 2;
                                } else {
                                    builder.setCharAt(pos, ' ');
                                }
                            } else {
                                // An apostrophe after a space, such as an opening quote, is
                                // blanked.
                                builder.setCharAt(pos, ' ');
                            }
                            changed = true;
                        }
                    }
                    if (changed) {
                        line = builder.toString();
                    }
                }

                String[] words = CastUtils.splitWords(line, true);
                int ngramSize = this.offset;
                // A line with fewer words than the n-gram size adds nothing.
                if (words.length >= ngramSize) {
                    windows:
                    for (int start = 0; start < words.length; start++) {
                        String ngram = "";
                        for (int word = 0; word < ngramSize; word++) {
                            int wordIndex = start + word;
                            if (wordIndex >= words.length) {
                                break windows;
                            }
                            if (word > 0) {
                                ngram = ngram.concat(" ");
                            }
                            ngram = ngram.concat(String.valueOf(words[wordIndex]));
                        }
                        // The HashSet drops repeats, and collection stops across all entries once
                        // the set holds maxCount n-grams.
                        ngrams.add(ngram);
                        if (ngrams.size() >= maxCount) {
                            break collect;
                        }
                    }
                    if (ngrams.size() >= maxCount) {
                        break collect;
                    }
                }
            }
        }

        String result = "";
        ByteArrayOutputStream stream = new ByteArrayOutputStream(0x1000);
        // Flags 10 are Base64.NO_WRAP plus Base64.URL_SAFE, so the text has no line breaks and
        // uses - and _ in place of + and /; padding is still written.
        Base64OutputStream base64 = new Base64OutputStream(stream, 10);
        // HashSet iteration order is unspecified, so the hashes in the output are not in the order
        // they were collected.
        Iterator iterator = ngrams.iterator();
        while (iterator.hasNext()) {
            String ngram = (String) iterator.next();
            try {
                // The bytes of each hash are written back to back with no separator; a failed
                // write is logged and ends the loop, and the bytes already written are kept.
                base64.write(((Hasher) this.data).hash(ngram));
            } catch (IOException e) {
                ErrorLog.log("Error while writing hash to byteStream", e);
                break;
            }
        }
        try {
            // Closing flushes the last partial Base64 group and its padding into stream, so it
            // must come before stream is read.
            base64.close();
        } catch (IOException e) {
            ErrorLog.log("HashManager: Unable to convert to Base64.", e);
        }
        try {
            stream.close();
            // toString turns the bytes into text with the default charset; Base64 output is ASCII,
            // so the text matches the encoded characters.
            result = stream.toString();
        } catch (IOException e) {
            ErrorLog.log("HashManager: Unable to convert to Base64.", e);
        }
        return result;
    }

    /**
     * Reads the PropertyStore from the two-argument constructor with kind 9, and passes length and
     * offset through.
     */
    @Override
    public SourceValue getValue() {
        return new DefaultSourceValue(null, this.length, this.offset, false, ((PropertyStore)this.data));
    }

    /**
     * A length of -1 means no width was given, so the reader's default width is used; any other
     * value, including 0, is returned as is.
     */
    @Override
    public int getWidth() {
        int value = this.length;
        if(value != -1) {
            return value;
        }

        return ((ByteReader)this.data).getDefaultWidth();
    }

    /**
     * Same -1 rule as getWidth, with the default height taken from a ByteArrayScratch payload.
     */
    @Override
    public int getHeight() {
        int value = this.length;
        if(value != -1) {
            return value;
        }

        return ((ByteArrayScratch)this.data).getDefaultHeight();
    }

    /**
     * Multiplies each element in place by the conjugate of other's matching element, (a+bi)(c-di)
     * = (ac+bd) + (bc-ad)i; (1+2i) times conj(3+4i) gives 11+2i.
     */
    public void mulConjugateInto(ComplexBuffer other) {
        int src = other.offset;
        double[] coeffs = (double[])other.data;
        int pos = this.offset;
        // The end is (length + offset) << 1 in array units, shifted as a long and then narrowed to
        // int; with offset 0 it is 2*length, one pass per element, while src moves through other's
        // array from other's offset.
        int end = ((int)(((long)(this.length + pos) << 1)));
        while(pos < end) {
            double[] values = (double[])this.data;
            double re = values[pos];
            double im = values[pos + 1];
            values[pos] = coeffs[src] * re + im * coeffs[src + 1];
            values[pos + 1] = im * coeffs[src] - re * coeffs[src + 1];
            src += 2;
            pos += 2;
        }
    }

    /**
     * Reads only the real part of each element and multiplies it by other's complex element, so
     * the old imaginary part is overwritten: a+bi becomes ac + adi, e.g. 2+5i with 3+4i gives
     * 6+8i.
     */
    public void multiplyElementwise(ComplexBuffer other) {
        int src = other.offset;
        double[] coeffs = (double[])other.data;
        int pos = this.offset;
        int end = ((int)(((long)(this.length + pos) << 1)));
        while(pos < end) {
            double[] values = (double[])this.data;
            double re = values[pos];
            values[pos] = coeffs[src] * re;
            values[pos + 1] = re * coeffs[src + 1];
            src += 2;
            pos += 2;
        }
    }

    /**
     * Full complex product in place, (a+bi)(c+di) = (ac-bd) + (ad+bc)i; (1+2i)(3+4i) gives -5+10i.
     */
    public void multiply(ComplexBuffer other) {
        int src = other.offset;
        double[] coeffs = (double[])other.data;
        int pos = this.offset;
        int end = ((int)(((long)(this.length + pos) << 1)));
        while(pos < end) {
            double[] values = (double[])this.data;
            double re = values[pos];
            double im = values[pos + 1];
            double factorRe = coeffs[src];
            double factorIm = coeffs[src + 1];
            values[pos] = re * factorRe + -im * factorIm;
            values[pos + 1] = re * factorIm + im * factorRe;
            src += 2;
            pos += 2;
        }
    }

    // Multiplies the element by the factor
    public void multiplyAt(int position, Complex factor) {
        // Same product as multiply, for one element; both parts are read before either is written,
        // so neither result uses a half-updated value.
        int reIndex = this.index(position);
        int imIndex = this.imagIndex(position);
        double[] values = (double[])this.data;
        double re = values[reIndex];
        double im = values[imIndex];
        double factorRe = factor.real;
        double factorIm = factor.imag;
        values[reIndex] = re * factorRe + -im * factorIm;
        values[imIndex] = re * factorIm + im * factorRe;
    }

    // Multiplies the element by i times the factor
    public void multiplyByRotatedAt(int position, Complex factor) {
        // i times c+di is -d+ci, so a+bi becomes (-ad-bc) + (ac-bd)i; 1+2i with factor 3+4i gives
        // -10-5i.
        int reIndex = this.index(position);
        int imIndex = this.imagIndex(position);
        double[] values = (double[])this.data;
        double re = values[reIndex];
        double im = values[imIndex];
        double factorIm = factor.imag;
        double negIm = -im;
        double factorRe = factor.real;
        values[reIndex] = -re * factorIm + negIm * factorRe;
        values[imIndex] = re * factorRe + negIm * factorIm;
    }

    // Multiplies the element by the conjugate of the factor
    public void multiplyByConjugateAt(int position, Complex factor) {
        // (a+bi)(c-di) = (ac+bd) + (bc-ad)i, the single-element form of mulConjugateInto.
        int reIndex = this.index(position);
        int imIndex = this.imagIndex(position);
        double[] values = (double[])this.data;
        double re = values[reIndex];
        double im = values[imIndex];
        double factorRe = factor.real;
        double factorIm = factor.imag;
        values[reIndex] = re * factorRe + im * factorIm;
        values[imIndex] = -re * factorIm + im * factorRe;
    }

    // Multiplies the element by -i times the conjugate of the factor
    public void multiplyByRotatedConjugateAt(int position, Complex factor) {
        // -i times the conjugate of c+di is -d-ci, so a+bi becomes (bc-ad) + (-ac-bd)i; 1+2i with
        // factor 3+4i gives 2-11i.
        int reIndex = this.index(position);
        int imIndex = this.imagIndex(position);
        double[] values = (double[])this.data;
        double re = values[reIndex];
        double im = values[imIndex];
        double negRe = -re;
        double factorIm = factor.imag;
        double factorRe = factor.real;
        values[reIndex] = negRe * factorIm + im * factorRe;
        values[imIndex] = negRe * factorRe + -im * factorIm;
    }

    /**
     * Passes length and offset as the two int arguments, with null as the second argument; after
     * the IntentSender constructor both ints are 0 unless setRange changed them.
     */
    public IntentSenderRequest toSlice() {
        return new IntentSenderRequest(((IntentSender)this.data), null, this.length, this.offset);
    }

    /**
     * No constructor stores a RouteInfo, so the public data field has to be set directly before
     * this is called.
     */
    public RouteInfo getSource() {
        return (RouteInfo)this.data;
    }

    /**
     * Writes both parts of one element; reIndex + 1 is the same slot that imagIndex gives.
     */
    public void setComplexAt(int position, double real, double imag) {
        int reIndex = this.index(position);
        double[] values = (double[])this.data;
        values[reIndex] = real;
        values[reIndex + 1] = imag;
    }

    /**
     * Moves the view with no bounds checks; offset is in doubles, so element k of the array starts
     * at 2*k, and in the list use these values are capacity and size.
     */
    public void setRange(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }

    /**
     * Squares each element in place, (a+bi)^2 = (a^2-b^2) + 2abi, with the same loop bounds as
     * multiply; 1+2i gives -3+4i.
     */
    public void square() {
        int pos = this.offset;
        int end = ((int)(((long)(this.length + pos) << 1)));
        while(pos < end) {
            double[] values = (double[])this.data;
            double re = values[pos];
            double im = values[pos + 1];
            values[pos] = re * re + -im * im;
            values[pos + 1] = re * 2 * im;
            pos += 2;
        }
    }
}
