package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function0;

/**
 * Base of the app's fragments that inflate a view binding. The subclass builds its binding (under
 * one of the names createBinding, inflate, getViewBinding or createViewBinding); once the view
 * exists the setup hooks run in this order: views, data, listeners, observers. The binding is
 * dropped when the view is destroyed.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;
    /** Time of the last accepted click (TouchFeedbackListener drops clicks within 350 ms). */
    public long lastActionTime;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The view's binding; null before onCreateView and after onDestroyView. */
    public VB getBinding() {
        return binding;
    }

    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return inflate(inflater, container);
    }

    public ViewBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return getViewBinding(inflater, container);
    }

    public ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return createViewBinding(inflater, container);
    }

    public ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        throw new IllegalStateException(getClass().getName() + " creates no view binding");
    }

    public void onAttach() {
    }

    public void onViewCreated() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initData() {
    }

    public void populateQuestions() {
    }

    public void initListeners() {
    }

    public void setupClickListeners() {
    }

    public void bindClickListeners() {
    }

    public void initObservers() {
    }

    public void setupObservers() {
    }

    public void observeViewModel() {
    }

    public void clearListeners() {
    }

    public void cleanUp() {
    }

    /** A touch on view animates it and runs onTouch once released (see TouchFeedbackListener). */
    public void setTouchAction(View view, Function0 onTouch) {
        view.setOnTouchListener(new TouchFeedbackListener(view, this, onTouch, 1));
    }

    /** The host screen as the app's activity base, or null (detached, or another host). */
    public BaseActivity getHostActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /** Added, shown and with a live binding, so the views may be updated. */
    public boolean isReadyToBind() {
        return isAdded() && isVisible() && binding != null;
    }

    /** Added and its view created (and not yet destroyed). */
    public boolean isViewReady() {
        return isAdded() && getView() != null;
    }

    /** A short toast with message on this fragment's context; nothing once the fragment is detached. */
    public void showMessage(String message) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** True outside onResume..onPause. */
    public boolean isPaused() {
        return !isResumed();
    }

    /** Runs action (a function, Runnable or Applier) on the main thread after delayMs. */
    public void launchDelayed(long delayMs, Object action) {
        handler.postDelayed(() -> {
            if (isAdded()) {
                ViewUtils.runCallback(action, getView());
            }
        }, delayMs);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttach();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (VB) createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated();
        initViews();
        setupViews();
        initData();
        populateQuestions();
        initListeners();
        setupClickListeners();
        bindClickListeners();
        initObservers();
        setupObservers();
        observeViewModel();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        clearListeners();
        cleanUp();
        super.onDestroyView();
        binding = null;
    }
}
