// Roles moved out of app/core/CastUtils.java (out of every build): nothing calls them and the classes they name
// exist nowhere. The abstract process(ProcessRequest) has no subclass to implement it (nothing extends
// CastUtils); getPrefs(Context) has no caller and PrefsLoader.load / PrefsFactory exist nowhere.

    public abstract Object process(ProcessRequest request, Continuation continuation);

    public static SharedPreferences getPrefs(Context context) throws Exception {
        SharedPreferences prefs;
        // Locking on the class object means the first caller creates the instance and every caller
        // shares it.
        synchronized (SharedPreferences.class) {
            if (cachedPrefs == null) {
                prefs = (SharedPreferences) PrefsLoader.load(new PrefsFactory(5, context));
                cachedPrefs = prefs;
            }
            prefs = cachedPrefs;
        }
        return prefs;
    }
