package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity

/**
 * Media page of MainActivity: opens the photo, video and music libraries through the host's own
 * openers (which handle permissions and extras).
 */
class MediaFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_media, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_photo).setOnClickListener { (activity as? MainActivity)?.openImageLibrary() }
        view.findViewById<View>(R.id.btn_video).setOnClickListener { (activity as? MainActivity)?.openVideoLibrary() }
        view.findViewById<View>(R.id.btn_music).setOnClickListener { (activity as? MainActivity)?.openMusicLibrary() }
    }
}
