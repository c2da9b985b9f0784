/*
 * Keeps one shared holder for the screen-capture permission result and builds a MediaProjection
 * from it. Call setData with the intent and result code first; create then stops any earlier
 * projection and asks the system service for a new one. If no intent is stored, or the request
 * throws, the error goes to Crashlytics and create returns null or whatever projection exists.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.utils

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler

import com.google.firebase.crashlytics.FirebaseCrashlytics

class MediaProjectionUtils {
    companion object{
        private var instance: MediaProjectionUtils? = null
        /**
         * Lazy singleton with no locking, so each caller gets the same holder and its stored
         * result code and intent.
         */
        fun getInstance():MediaProjectionUtils{
            if(instance == null){
                instance = MediaProjectionUtils()
            }
            return instance!!
        }
    }
    private var RESULT_CODE = -1
    var intent: Intent? = null
    private var mediaProjection: MediaProjection? = null


    fun setData(data: Intent?, resultCode: Int) {
        this.intent = data
        RESULT_CODE = resultCode
    }

    fun create(context: Context):MediaProjection?{
        // Only one projection is owned at a time: the old one is stopped before a new one replaces
        // it.
        release()
        try{
            if(intent != null){
                mediaProjection = (context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
                    .getMediaProjection(RESULT_CODE, intent!!)
            }
            // The empty callback is posted through a Handler bound to the calling thread's Looper.
            mediaProjection?.registerCallback(object : MediaProjection.Callback() {}, Handler())
        }catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return mediaProjection
    }

    fun release(){
        if(mediaProjection != null){
            mediaProjection?.stop()
            mediaProjection = null
        }
    }
}
