package channeladapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.obrinex.screenmirroring.casttotv.miracast.R

/**
 * The pages of AddChannelActivity's pager ("RokuConfirmScr"), one per entry of pages: page 1 asks
 * to add the Roku channel and goes on with onNextListener; page 2 says the TV is ready to stream
 * and closes the screen with onCloseListener (as does the close icon on every page).
 */
class AddChannelPagerAdapter(
    private val activity: Activity,
    private val pages: List<Int>
) : RecyclerView.Adapter<AddChannelPagerAdapter.PageHolder>() {

    var onNextListener: (() -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: AppCompatImageView = view.findViewById(R.id.img_page)
        val title: AppCompatTextView = view.findViewById(R.id.txt_page_title)
        val content: AppCompatTextView = view.findViewById(R.id.txt_page_content)
        val button: AppCompatButton = view.findViewById(R.id.btn_page_action)
        val close: AppCompatImageView = view.findViewById(R.id.ic_close)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(activity).inflate(R.layout.item_add_channel_page, parent, false))

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val isFirst = pages[position] == 1
        holder.image.setImageResource(if (isFirst) R.drawable.img_add_channel else R.drawable.img_add_channel_done)
        holder.title.setText(if (isFirst) R.string.add_channel_page_title else R.string.ready_to_stream_add_channel)
        holder.content.setText(if (isFirst) R.string.castduo_ready_to_direct_roku else R.string.content_installed_)
        holder.button.setText(if (isFirst) R.string.add_channel_next else R.string.add_channel_done)
        holder.button.setOnClickListener {
            if (isFirst) onNextListener?.invoke() else onCloseListener?.invoke()
        }
        holder.close.setOnClickListener { onCloseListener?.invoke() }
    }
}
