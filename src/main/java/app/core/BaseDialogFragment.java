package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Base of the app's dialogs and sheets shown over a cast screen. It keeps the host screen while
 * attached and lets subclasses build the dialog and view without the saved-state arguments.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /** The cast screen the dialog is attached to, or null (not attached, or another host). */
    public BaseCastActivity hostActivity;

    public BaseCastActivity getHostActivity() {
        return hostActivity;
    }

    public BaseCastActivity requireHostActivity() {
        BaseCastActivity host = hostActivity;
        if (host == null) {
            throw new IllegalStateException(this + " is not attached to a cast screen");
        }
        return host;
    }

    public Dialog onCreateDialog() {
        return new ComponentDialog(requireContext(), getTheme());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    /** Closes the dialog, also after the host has saved its state. */
    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /** Like dismissDialog, but a bottom sheet slides away first. */
    public void dismissWithAnimation() {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) dialog).setDismissWithAnimation(true);
        }
        dismissDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseCastActivity) {
            hostActivity = (BaseCastActivity) context;
        }
    }

    @Override
    public void onDetach() {
        hostActivity = null;
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return onCreateDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
