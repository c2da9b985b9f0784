// Roles moved out of app/core/CastPreviewTask.kt (out of every build): variant 0 (bitmap transform reported to MediaCastCallback /
// MediaCastRunnable); nothing constructs CastPreviewTask with variant 0 (callers: CastUtilsKt 2, MediaCastUtils 1) and those classes exist nowhere.
// ---- Variant 0 (bitmap transform with MediaCastCallback / MediaCastRunnable) ----
            0 -> {
                var bitmap: Bitmap? = null
                try {
                    bitmap = MediaCastUtils.loadBitmap(activity, item.path)
                } catch (e: Exception) {
                    // a missing bitmap is handled below
                }
                // A null or recycled bitmap goes to fallback runnable 1, while an exception during
                // the transform goes to runnable 2, both on the UI thread.
                try {
                    if (bitmap != null && !bitmap.isRecycled) {
                        FileUtils.transformBitmapAsync(
                            activity.applicationContext,
                            bitmap,
                            85,
                            MediaCastCallback(5, activity)
                        )
                    } else {
                        activity.runOnUiThread(MediaCastRunnable(activity, 1))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.runOnUiThread(MediaCastRunnable(activity, 2))
                }
            }

