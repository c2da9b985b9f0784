/*
 * Shows a help screen with two expandable lists of question-and-answer items, support text with a
 * clickable email, and two tabs. populateQuestions fills primaryItems, setupViews binds both item
 * lists to their views and logs a show event, and bindClickListeners wires the tabs. Each of these
 * does its work only when the host activity is a MainActivity. highlightEmail formats a string
 * resource with the support email and marks that email with a link span and a color span; the
 * support text and several answers use it.
 */
package app.core;

import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

public final class FaqFragment extends BaseBindingFragment<ActivityFaqBinding> {
    /**
     * Items for the first list. populateQuestions only appends to it, so a second call adds
     * duplicates.
     */
    public final ArrayList primaryItems = new ArrayList();
    /**
     * Backs the second list's adapter; nothing in this class adds items to it.
     */
    public final ArrayList secondaryItems = new ArrayList();

    @Override
    public final ActivityFaqBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ActivityFaqBinding.inflate(inflater, container);
    }

    @Override
    public final void setupViews() {
        // Creates the shared Analytics instance on first use, then reuses it on every later call.
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }
        Analytics analytics = Analytics.secondaryInstance;
        analytics.logEvent("NeedHelpTutorial_Show");
        var activity = getActivity();
        // With no activity or a different host type, no list, text or background is set up.
        if (activity != null && (activity instanceof MainActivity)) {
            MainActivity mainActivity = (MainActivity) activity;
            ExpandableRecyclerView rvPrimary = this.binding.rvPrimary;
            // Each list gets its own adapter over its own item list, plus the same animator setup,
            // sticky headers and a vertical linear layout.
            rvPrimary.setAdapter(new FaqAdapter(primaryItems));
            rvPrimary.setItemAnimator(new ExpandItemAnimator(rvPrimary, 2));
            rvPrimary.addItemDecoration(new StickyHeaderDecoration());
            rvPrimary.setLayoutManager(new LinearLayoutManager(rvPrimary.getContext()));
            ExpandableRecyclerView rvSecondary = this.binding.rvSecondary;
            rvSecondary.setAdapter(new FaqAdapter(secondaryItems));
            rvSecondary.setItemAnimator(new ExpandItemAnimator(rvSecondary, 2));
            rvSecondary.addItemDecoration(new StickyHeaderDecoration());
            rvSecondary.setLayoutManager(new LinearLayoutManager(rvSecondary.getContext()));
            // Applied only below API 31.
            if (Build.VERSION.SDK_INT < 31) {
                this.binding.rvPrimary.setOverScrollMode(View.OVER_SCROLL_NEVER);
                this.binding.rvSecondary.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            // This is empty text if formatting or span placement in highlightEmail throws.
            CharSequence supportText = highlightEmail(mainActivity, R.string.support_faq);
            this.binding.tvSupport.setText(supportText);
            // LinkMovementMethod lets the TextView pass taps to the clickable span on the email.
            this.binding.tvSupport.setMovementMethod(LinkMovementMethod.getInstance());
            ViewUtils.setTouchFeedback(this.binding.headerView);
            this.binding.container.setBackgroundColor(mainActivity.getColor(R.color.transparent));
        }
    }

    @Override
    public final void cleanUp() {
    }

    /**
     * Builds the first list in display order: four items made with the true flag and an empty
     * answer list, each followed by question items that carry a one-element answer list.
     */
    @Override
    public final void populateQuestions() {
        var activity = getActivity();
        if (activity != null && (activity instanceof MainActivity)) {
            MainActivity mainActivity = (MainActivity) activity;
            String connectDeviceTitle = getString(R.string.connect_device);
            ArrayList questionsEmpty = new ArrayList();
            FaqItem item1 = new FaqItem(connectDeviceTitle, questionsEmpty, true);
            primaryItems.add(item1);
            String question1 = getString(R.string.question_1_new);
            // Fallback used when the application, its config or its base URL is null.
            String initBaseUrl = "http://192.168.6.26:8086";
            ScreenCastApplication app = mainActivity.castApplication;
            if (app != null) {
                NetworkAddressHelper config = app.getAppConfig();
                if (config != null) {
                    String baseUrl = config.getBaseUrl();
                    if (baseUrl != null) {
                        initBaseUrl = baseUrl;
                    }
                }
            }
            // The answer is formatted with the chosen URL, and the array slot is then replaced by
            // the styled copy, so the list built from it holds the spans.
            Object[] formatArgs = new Object[] { mainActivity.getString(R.string.answer_1_new, initBaseUrl) };
            SpannableString spannable = new SpannableString((CharSequence) formatArgs[0]);
            formatArgs[0] = spannable;
            LinkSpan clickable = new LinkSpan(mainActivity, 0);
            int color = mainActivity.getColor(R.color.color_4450FF);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // Case-sensitive search for the first occurrence; e.g. a 20-character URL at index 7
            // gives the range 7 to 27, end exclusive.
            int startIndex = StringsKt.indexOf(spannable.toString(), initBaseUrl, 0, false);
            int endIndex = StringsKt.indexOf(spannable.toString(), initBaseUrl, 0, false) + initBaseUrl.length();
            // Text inserted at either edge is not covered.
            spannable.setSpan(clickable, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The range is computed again from the unchanged text, so the color span lands on the
            // same characters as the link span.
            int startIndex2 = StringsKt.indexOf(spannable.toString(), initBaseUrl, 0, false);
            int endIndex2 = StringsKt.indexOf(spannable.toString(), initBaseUrl, 0, false) + initBaseUrl.length();
            spannable.setSpan(colorSpan, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // arrayListOf builds a one-element list from the array's single entry.
            ArrayList questionsFromArray = CollectionsKt.arrayListOf(formatArgs);
            FaqItem item2 = new FaqItem(question1, questionsFromArray);
            primaryItems.add(item2);
            String question2 = getString(R.string.question_2_new);
            // Answers 2, 4, 5 and 7 embed the support email and go through highlightEmail; the
            // other answers are plain strings.
            CharSequence answer2Highlight = highlightEmail(mainActivity, R.string.answer_2_new);
            ArrayList questionsEmail = CollectionsKt.arrayListOf(answer2Highlight);
            FaqItem item3 = new FaqItem(question2, questionsEmail);
            primaryItems.add(item3);
            String question3Text = getString(R.string.question_3_new);
            // Plain answer, with no link or color span added.
            Object[] formatArgs3 = new Object[] { getString(R.string.answer_3_new) };
            ArrayList questionsFromArray3 = CollectionsKt.arrayListOf(formatArgs3);
            FaqItem item4 = new FaqItem(question3Text, questionsFromArray3);
            primaryItems.add(item4);
            String question4 = getString(R.string.question_4_new);
            CharSequence questionHighlight = highlightEmail(mainActivity, R.string.answer_4_new);
            ArrayList questionsFromArray4 = CollectionsKt.arrayListOf(questionHighlight);
            FaqItem item5 = new FaqItem(question4, questionsFromArray4);
            primaryItems.add(item5);
            String rokuUpdateNotice = getString(R.string.roku_update_notice);
            ArrayList questionsEmpty2 = new ArrayList();
            FaqItem item6 = new FaqItem(rokuUpdateNotice, questionsEmpty2, true);
            primaryItems.add(item6);
            String question6 = getString(R.string.question_roku);
            Object[] formatArgs5 = new Object[] { getString(R.string.content_roku_notice) };
            ArrayList questionsFromArray5 = CollectionsKt.arrayListOf(formatArgs5);
            FaqItem item7 = new FaqItem(question6, questionsFromArray5);
            primaryItems.add(item7);
            String castMirror = getString(R.string.cast_mirror);
            ArrayList questionsEmpty3 = new ArrayList();
            FaqItem item8 = new FaqItem(castMirror, questionsEmpty3, true);
            primaryItems.add(item8);
            String question7 = getString(R.string.question_5_new);
            CharSequence answer5Highlight = highlightEmail(mainActivity, R.string.answer_5_new);
            ArrayList questionsFromArray6 = CollectionsKt.arrayListOf(answer5Highlight);
            FaqItem item9 = new FaqItem(question7, questionsFromArray6);
            primaryItems.add(item9);
            String question8 = getString(R.string.question_6_new);
            Object[] formatArgs7 = new Object[] { getString(R.string.answer_6_new) };
            ArrayList questionsFromArray7 = CollectionsKt.arrayListOf(formatArgs7);
            FaqItem item10 = new FaqItem(question8, questionsFromArray7);
            primaryItems.add(item10);
            String question9 = getString(R.string.question_7_new);
            CharSequence answer7Highlight = highlightEmail(mainActivity, R.string.answer_7_new);
            ArrayList questionsFromArray8 = CollectionsKt.arrayListOf(answer7Highlight);
            FaqItem item11 = new FaqItem(question9, questionsFromArray8);
            primaryItems.add(item11);
            // The last group has one question, and its answer is a plain string.
            String subPayment = getString(R.string.sub_payment);
            ArrayList questionsEmpty4 = new ArrayList();
            FaqItem item12 = new FaqItem(subPayment, questionsEmpty4, true);
            primaryItems.add(item12);
            String question10 = getString(R.string.question_26);
            Object[] formatArgs9 = new Object[] { getString(R.string.answer_26_1) };
            ArrayList questionsFromArray9 = CollectionsKt.arrayListOf(formatArgs9);
            FaqItem item13 = new FaqItem(question10, questionsFromArray9);
            primaryItems.add(item13);
        }
    }

    @Override
    public final void bindClickListeners() {
        var activity = getActivity();
        if (activity != null && (activity instanceof MainActivity)) {
            MainActivity mainActivity = (MainActivity) activity;
            // Each tab passes its own index, 0 or 1, to the same action type.
            ViewUtils.setClickAction(this.binding.tabPrimary, new TabSwitchAction(this, mainActivity, 0));
            ViewUtils.setClickAction(this.binding.tabSecondary, new TabSwitchAction(this, mainActivity, 1));
        }
    }

    // Destaca o e-mail de suporte (link e cor) no texto do recurso; em caso de erro devolve texto vazio
    public static SpannableString highlightEmail(com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity activity, int stringResId) {
        try {
            String supportEmail = "help@support.example";
            // The email is the resource's only format argument, so the resource text must place it
            // for the spans below to find it.
            String emailText = activity.getString(stringResId, new Object[] { supportEmail });
            SpannableString spannable = new SpannableString(emailText);
            LinkSpan clickable = new LinkSpan(activity, 1);
            int color = activity.getColor(R.color.color_4450FF);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // Finds the first case-sensitive occurrence; both spans cover the same range, from its
            // start to start plus the email's length.
            int startIndex = StringsKt.indexOf(spannable.toString(), supportEmail, 0, false);
            int endIndex = StringsKt.indexOf(spannable.toString(), supportEmail, 0, false) + supportEmail.length();
            spannable.setSpan(clickable, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int startIndex2 = StringsKt.indexOf(spannable.toString(), supportEmail, 0, false);
            int endIndex2 = StringsKt.indexOf(spannable.toString(), supportEmail, 0, false) + supportEmail.length();
            spannable.setSpan(colorSpan, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        } catch (Exception e) {
            return new SpannableString("");
        }
    }
}
