// Moved from held/src/main/java/app/core/CoreHelpers.java: outlined library helpers that no code calls
// (Source3/Sink/SourceWrapper subscription, Log3 logging, CoroutineIntrinsics / AbstractCodedStream
// marker CAS loops); none of those classes exists in the tree.
/*

    public static void subscribeWith(Source3 source, Sink sink) {
        sink.f(new SourceWrapper(source));
    }

    public static void logWithIndex(String prefix, int index, String tag) {
        Log3.O(tag, new StringBuilder(prefix).append(index).toString());
    }

    /**
     * s2 is passed as the first argument to Log3.O, and tag is appended to s1 as part of the text.
     */
    public static void logConcatenated(String s1, String tag, String s2) {
        Log3.O(s2, new StringBuilder(s1).append(tag).toString());
    }

    /**
     * Succeeds only while the field is null; once any value is present it returns false without
     * writing. CoroutineIntrinsics.X is read once, before the loop.
     */
    public static boolean casLoopNullToTerminal(AtomicReferenceFieldUpdater updater, Object target) {
        OutputPrefix x = CoroutineIntrinsics.X;
        do {
            if (updater.compareAndSet(target, null, x)) return true;
        } while (updater.get(target) == null);
        return false;
    }

    /**
     * Only a field still holding AbstractCodedStream.b is replaced; any other content makes this
     * return false.
     */
    public static boolean casLoopMarkerThrowable(AtomicReferenceFieldUpdater updater, Object target, Throwable deref) {
        OutputPrefix marker = AbstractCodedStream.b;
        do {
            if (updater.compareAndSet(target, marker, deref)) return true;
        } while (updater.get(target) == marker);
        return false;
    }
*/

// Moved later from held/src/main/java/app/core/CoreHelpers.java: validateAllArgs, which nothing calls; the
// ArgValidator.B check it makes exists nowhere in the tree.
/*

    public static void validateAllArgs(int a, int b, int c, int d, int e) {
        ArgValidator.B(a);
        ArgValidator.B(b);
        ArgValidator.B(c);
        ArgValidator.B(d);
        ArgValidator.B(e);
    }
*/
