/*
 * Feeds a RecyclerView with cards built from a list of ItemAutoScrollModel, each showing a
 * background colour, an image and a name. The isLayoutSwap flag, fixed at construction, picks one
 * of two item layouts for the whole adapter. getItemViewType turns the flag into type 1 or 0,
 * onCreateViewHolder inflates the matching layout and wraps its views in the matching binding, and
 * bind casts the binding back by the same flag. The list is shown twice over, and positions are
 * folded back onto it by modulo.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.databinding.LayoutItemAutoScroll2Binding
import com.obrinex.screenmirroring.casttotv.miracast.databinding.LayoutItemAutoScrollBinding
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.ItemAutoScrollModel

class AutoScrollAdapter(
    private val activity: BillActivity,
    private val list: List<ItemAutoScrollModel>,
    private val isLayoutSwap: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds either binding type behind the ViewBinding interface. bind relies on isLayoutSwap
     * matching the binding chosen in onCreateViewHolder, or its cast throws ClassCastException.
     */
    inner class AutoScrollViewHolder(val viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(model: ItemAutoScrollModel) {
            if (isLayoutSwap) {
                val binding = viewBinding as LayoutItemAutoScroll2Binding
                val item = model
                binding.apply {
                    card.setCardBackgroundColor(item.color)
                    image.setImageResource(item.resId)
                    txt.text = item.name
                }
            } else {
                val binding = viewBinding as LayoutItemAutoScrollBinding
                val item = model
                binding.apply {
                    val t = txt
                    card.setCardBackgroundColor(item.color)
                    image.setImageResource(item.resId)
                    // Only this layout gets an explicit text colour, read from the activity's
                    // resources; the swapped layout keeps the colour its XML gives.
                    t.setTextColor(activity.getColor(R.color.color_262626))
                    t.text = item.name
                }
            }

        }
    }

    override fun getItemCount(): Int {
        // Doubling the count repeats the list once more, so three models give six positions. An
        // empty list gives zero, so onBindViewHolder is never called and its modulo by zero never
        // runs.
        return list.size * 2
    }

    override fun getItemViewType(position: Int): Int {
        // The type is the same for every position, so one adapter only ever inflates one of the
        // two layouts.
        return if (isLayoutSwap) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Folds the position back into the list: with three models, position 4 binds list[1].
        val item = list[position % list.size]
        val viewHolder = holder as AutoScrollViewHolder
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(activity)
        return when (viewType) {
            1 -> {
                val itemView = from.inflate(R.layout.layout_item_auto_scroll_2, parent, false)
                val card = itemView as CardView
                // Views are looked up by id and passed to the binding constructor, which receives
                // the root card twice, as root and as card.
                val imageView: AppCompatImageView? = ViewBindings.findChildViewById(itemView, R.id.resIdOld202)
                if (imageView != null) {
                    val txt: AppCompatTextView? = ViewBindings.findChildViewById(itemView, R.id.txt)
                    if (txt != null) {
                        val holder = AutoScrollViewHolder(
                            LayoutItemAutoScroll2Binding(
                                card,
                                card,
                                imageView,
                                txt
                            )
                        )
                        holder
                    } else {
                        // A missing view fails at inflation with the resource name in the message,
                        // rather than later inside bind.
                        throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.txt)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.resIdOld202)}")
                }
            }
            else -> {
                val itemView = from.inflate(R.layout.layout_item_auto_scroll, parent, false)
                val card = itemView as CardView
                val leftImageView: AppCompatImageView? = ViewBindings.findChildViewById(itemView, R.id.resId)
                if (leftImageView != null) {
                    val rightImageView: AppCompatImageView? = ViewBindings.findChildViewById(itemView, R.id.resIdOld202)
                    if (rightImageView != null) {
                        val txt: AppCompatTextView? = ViewBindings.findChildViewById(itemView, R.id.txt)
                        if (txt != null) {
                            val holder = AutoScrollViewHolder(
                                LayoutItemAutoScrollBinding(
                                    card,
                                    card,
                                    rightImageView,
                                    txt
                                )
                            )
                            holder
                        } else {
                            throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.txt)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.resIdOld202)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(R.id.resId)}")
                }
            }

        }
    }

}
