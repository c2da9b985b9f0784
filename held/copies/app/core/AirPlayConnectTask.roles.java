// Moved from held/src/main/java/app/core/AirPlayConnectTask.java (invoke switch).
// State 0: nothing constructs it and ConnectStep exists nowhere. State 3: the YouTube player page
// setup of the android-youtube-player library (PlayerWebView, PlayerOptions, InitListener,
// PlayerChromeClient); nothing live constructs it.
/*
                case 0: {
                    ConnectStep step = (ConnectStep) secondArg;
                    DeviceConnector2 con = (DeviceConnector2) firstArg;
                    Function0 next = (Function0) fourthArg;
                    MirrorSession2 session = (MirrorSession2) thirdArg;
                    // Hands the connector, the continuation and the session to the step as one
                    // attempt.
                    step.start(new ConnectAttempt(con, next, session));
                    return result;
                }
                case 3: {
                    PlayerView playerView = (PlayerView) secondArg;
                    PlayerOptions playerOptions = (PlayerOptions) firstArg;
                    String videoId = (String) fourthArg;
                    InitListener listener = (InitListener) thirdArg;
                    PlayerWebView webView = playerView.webView;
                    CallbackAdapter adapter = new CallbackAdapter(12, listener);
                    // The ready callback is set before the page loads so it is in place when the
                    // player reports ready.
                    webView.readyCallback = adapter;
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setMediaPlaybackRequiresUserGesture(false);
                    // -1 is WebSettings.LOAD_DEFAULT.
                    settings.setCacheMode(-1);
                    // Scripts in the page reach these objects under these exact names.
                    webView.addJavascriptInterface(webView.bridge, "YouTubePlayerBridge");
                    webView.addJavascriptInterface(webView.callbacks, "YouTubePlayerCallbacks");
                    InputStream stream = webView.getResources().openRawResource(R.raw.ayp_youtube_player);
                    String html;
                    // Reads the player page and closes the stream on failure
                    try {
                        try {
                            html = CollectionsKt.joinToString(TextStreamsKt.readLines(new BufferedReader(new InputStreamReader(stream, "utf-8"))), "\n", "", "", -1, "...", null);
                        } catch (Exception e) {
                            throw new RuntimeException("Can't parse HTML file.");
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableUtils.closeFinally(stream, e);
                        }
                    }
                    // Only reached on success; failure paths close the stream in the finally block
                    // above.
                    stream.close();
                    // A null videoId becomes the JavaScript literal undefined; otherwise it goes
                    // in quoted. The player options replace the second placeholder as text.
                    String page = TextReplace.replace(TextReplace.replace(html, "<<injectedVideoId>>",
                            videoId != null ? TextBuilder.wrap('\'', "'", videoId) : "undefined"),
                            "<<injectedPlayerVars>>", playerOptions.toString());
                    // The options JSON must contain origin, or getString throws JSONException;
                    // that origin becomes the page's base URL.
                    String origin = ((JSONObject) playerOptions.json).getString("origin");
                    webView.loadDataWithBaseURL(origin, page, "text/html", "utf-8", null);
                    webView.setWebChromeClient(new PlayerChromeClient(webView, 1));
                    return result;
                }
*/
