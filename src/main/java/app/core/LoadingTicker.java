package app.core;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.text.CharsKt;

/**
 * The loading row's text while the AI chat waits for an answer: each tick fades in the next
 * message word by word (SpanFadeListener, same timing as an answer) and posts the next tick,
 * until the last message stays.
 */
public final class LoadingTicker implements Runnable {
    private static final int[] MESSAGES = {
            R.string.ai_chat_loading_thinking,
            R.string.ai_chat_loading_analyzing,
            R.string.ai_chat_loading_looking,
            R.string.ai_chat_loading_preparing,
            R.string.ai_chat_loading_ready
    };
    private static final long TICK_MS = 3000L;

    public final LoadingHolder holder;

    public LoadingTicker(LoadingHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        LoadingHolder loadingHolder = this.holder;
        AppCompatTextView textView = loadingHolder.binding.loadingText;
        int index = Math.min(loadingHolder.tickCount, MESSAGES.length - 1);
        String text = textView.getContext().getString(MESSAGES[index]);
        ArrayList<Pair<Integer, Integer>> spans = new ArrayList<>();
        int wordStart = -1;
        for (int i = 0; i < text.length(); i++) {
            if (CharsKt.isWhitespace(text.charAt(i))) {
                if (wordStart >= 0) {
                    spans.add(new Pair<>(wordStart, i));
                    wordStart = -1;
                }
            } else if (wordStart < 0) {
                wordStart = i;
            }
        }
        if (wordStart >= 0) {
            spans.add(new Pair<>(wordStart, text.length()));
        }
        if (spans.isEmpty()) {
            textView.setText(text);
        } else {
            int count = spans.size();
            long duration = Math.max(600L, Math.min(6000L, count * 100L + 350L));
            long[] starts = new long[count];
            long[] ends = new long[count];
            long spread = Math.max(0L, duration - 350L);
            double step = count > 1 ? (double) spread / (count - 1) : 0.0;
            for (int i = 0; i < count; i++) {
                starts[i] = count > 1 ? (long) (i * step) : 0L;
                ends[i] = count > 1 ? starts[i] + 350L : duration;
            }
            int color = textView.getCurrentTextColor();
            ValueAnimator previous = loadingHolder.animator;
            if (previous != null) {
                previous.cancel();
            }
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, (float) duration);
            animator.setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new SpanFadeListener(count, starts, spans, text, ends,
                    Color.red(color), Color.green(color), Color.blue(color), loadingHolder, 1));
            loadingHolder.animator = animator;
            animator.start();
        }
        loadingHolder.tickCount++;
        if (loadingHolder.tickCount < MESSAGES.length) {
            loadingHolder.handler.postDelayed(this, TICK_MS);
        }
    }
}
