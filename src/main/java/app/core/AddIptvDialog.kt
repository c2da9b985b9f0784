/*
 * A full-screen dialog that adds an IPTV channel or, when isUpdate is set, edits the given one.
 * onViewBound attaches touch listeners to the OK, cancel, background and select-file views, and in
 * update mode fills in the fields and relabels the dialog. showError is called later to flag the
 * URL field.
 */
package app.core

import android.app.Dialog
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel
import com.obrinex.screenmirroring.casttotv.miracast.databinding.DialogAddIptvBinding

class AddIptvDialog(
    private val activity: BaseCastActivity,
    val isUpdate: Boolean,
    val channel: IptvChannel?
) : BaseDialog2<DialogAddIptvBinding>() {
    override val context: Context
        get() = activity
    /**
     * -1 equals MATCH_PARENT in Android layout params, so the dialog takes the full width and
     * height.
     */
    override val width: Int
        get() = -1
    override val height: Int
        get() = -1
    override val layoutId: Int
        get() = R.layout.dialog_add_iptv
    /**
     * The caller sets these four fields; none of them is read in this class.
     */
    var cancelAction: (() -> Any?)? = null
    var pendingName: String? = null
    var pendingUrl: String? = null
    var confirmAction: Function2<String?, String?, Unit?>? = null

    override fun onViewBound() {
        (dialog as Dialog?)?.setCancelable(false)
        binding?.let { dialogView ->
            ViewUtils.attachTouchFeedback(dialogView.btnOk, UiActionHandler(0, dialogView, this))
            ViewUtils.attachTouchFeedback(dialogView.btnCancel, ClickListener(this, 0))
            ViewUtils.attachTouchFeedback(dialogView.background, UiCallback(0))
            ViewUtils.attachTouchFeedback(dialogView.btnSelectFile, ClickListener(this, 1))
            // If channel is null in update mode, both fields get null text and stay empty.
            if (isUpdate) {
                dialogView.etName.setText(channel?.name)
                dialogView.etUrl.setText(channel?.url)
                dialogView.btnOk.setText(activity.getString(R.string.update))
                dialogView.tvSubtitle.setText(activity.getString(R.string.update_your_iptv))
            }
        }
    }

    fun showError(message: Int) {
        binding?.let { dialogView ->
            val layoutParams = dialogView.btnSelectFile.layoutParams as ConstraintLayout.LayoutParams
            // The margins are given as left, top, right, bottom, so the left margin is zero.
            layoutParams.setMargins(
                0,
                activity.getResources().getDimensionPixelSize(R.dimen._4sdp),
                activity.getResources().getDimensionPixelSize(R.dimen._10sdp),
                activity.getResources().getDimensionPixelSize(R.dimen._18sdp)
            )
            // message is a string resource id, shown as the error text on the URL field.
            dialogView.etUrl.setError(activity.getString(message))
        }
    }
}
