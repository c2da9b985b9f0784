/*
 * One suspend lambda class with four bodies chosen by branch, each rewriting the view model's
 * itemsState list. Every body first copies the list with isLatest cleared through
 * withLatest(false, 0), then appends new AnimationState items and publishes the new list. Branches
 * 0 and 2 only append an item carrying text; branch 1 builds a no-internet reply and locks input;
 * the default branch adds the text and a placeholder, clears logState, and replaces the session
 * job with a ChatRequestCoroutine on the IO dispatcher. create and invoke copy the branch so a
 * restarted body runs the same case.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;

public final class ListLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Values 0, 1 and 2 pick their own case; any other value runs the default case, and create or
     * invoke turn it into 3.
     */
    public final int branch;
    public final AssistantViewModel viewModel;
    public final String text;

    public ListLoadCoroutine(AssistantViewModel viewModel, String text, Continuation continuation, int branch) {
        // Arity 2 matches invoke's scope and completion arguments.
        super(2, continuation);
        this.branch = branch;
        this.viewModel = viewModel;
        this.text = text;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String str = this.text;
        AssistantViewModel assistantViewModel = this.viewModel;
        switch (this.branch) {
            case 0:
                return new ListLoadCoroutine(assistantViewModel, str, continuation, 0);
            case 1:
                return new ListLoadCoroutine(assistantViewModel, str, continuation, 1);
            case 2:
                return new ListLoadCoroutine(assistantViewModel, str, continuation, 2);
            default:
                return new ListLoadCoroutine(assistantViewModel, str, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        String str = this.text;
        AssistantViewModel assistantViewModel = this.viewModel;
        switch (this.branch) {
            case 0:
                ListLoadCoroutine listLoadCoroutine = new ListLoadCoroutine(assistantViewModel, str, continuation, 0);
                Unit unit = Unit.INSTANCE;
                listLoadCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                ListLoadCoroutine listLoadCoroutine2 = new ListLoadCoroutine(assistantViewModel, str, continuation, 1);
                Unit unit2 = Unit.INSTANCE;
                listLoadCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 2:
                ListLoadCoroutine listLoadCoroutine3 = new ListLoadCoroutine(assistantViewModel, str, continuation, 2);
                Unit unit3 = Unit.INSTANCE;
                listLoadCoroutine3.invokeSuspend(unit3);
                return unit3;
            default:
                ListLoadCoroutine listLoadCoroutine4 = new ListLoadCoroutine(assistantViewModel, str, continuation, 3);
                Unit unit4 = Unit.INSTANCE;
                listLoadCoroutine4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        AssistantViewModel assistantViewModel = this.viewModel;
        switch (this.branch) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure result.
                ResultKt.throwOnFailure(result);
                MutableStateFlow configStore = assistantViewModel.itemsState;
                Iterable<AnimationState> iterable = (Iterable) configStore.getValue();
                // Builds a new list rather than changing the current flow value in place; at most
                // one pass clears isLatest on each item.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (AnimationState animationState : iterable) {
                    if (animationState.isLatest) {
                        animationState = animationState.withLatest(false, 0);
                    }
                    arrayList.add(animationState);
                }
                List mutableList0 = CollectionsKt.toMutableList((java.util.Collection) arrayList);
                // Appended item has an empty first argument, 5 as its third and the text as its
                // sixth.
                mutableList0.add(new AnimationState("", false, 5, null, null, this.text, false, null, null));
                configStore.getClass();
                configStore.setValue(mutableList0);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                MutableStateFlow configStore2 = assistantViewModel.itemsState;
                Iterable<AnimationState> iterable2 = (Iterable) configStore2.getValue();
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                for (AnimationState animationState2 : iterable2) {
                    if (animationState2.isLatest) {
                        animationState2 = animationState2.withLatest(false, 0);
                    }
                    arrayList2.add(animationState2);
                }
                List mutableList2 = CollectionsKt.toMutableList((java.util.Collection) arrayList2);
                // Two removal passes on the same list, with predicates UiCallback(3) and
                // UiCallback(4); their effect is decided by UiCallback.
                CollectionsKt.removeAll(mutableList2, item -> (Boolean) new UiCallback(3).apply(item));
                CollectionsKt.removeAll(mutableList2, item -> (Boolean) new UiCallback(4).apply(item));
                // The text goes first with true as the second argument, then the no_internet
                // string resource follows as a separate item.
                mutableList2.add(new AnimationState(this.text, true, 0, null, null, null, false, null, null));
                String string = assistantViewModel.application.getString(R.string.no_internet);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // This constructor call takes a tenth argument, true, unlike the nine-argument
                // calls.
                mutableList2.add(new AnimationState(string, false, 1, null, null, null, false, null, null, true));
                MutableStateFlow configStore3 = assistantViewModel.busyState;
                configStore3.getClass();
                // busyState becomes true before the list is published, and enabledState becomes
                // false after it.
                configStore3.setValue(Boolean.valueOf(true));
                configStore2.getClass();
                configStore2.setValue(mutableList2);
                MutableStateFlow configStore4 = assistantViewModel.enabledState;
                configStore4.getClass();
                configStore4.setValue(Boolean.valueOf(false));
                return unit;
            case 2:
                ResultKt.throwOnFailure(result);
                MutableStateFlow configStore5 = assistantViewModel.itemsState;
                Iterable<AnimationState> iterable3 = (Iterable) configStore5.getValue();
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
                for (AnimationState animationState3 : iterable3) {
                    if (animationState3.isLatest) {
                        animationState3 = animationState3.withLatest(false, 0);
                    }
                    arrayList3.add(animationState3);
                }
                List mutableList3 = CollectionsKt.toMutableList((java.util.Collection) arrayList3);
                // Here the text goes in the fifth argument position and the third argument is 4,
                // unlike branch 0.
                mutableList3.add(new AnimationState("", false, 4, null, this.text, null, false, null, null));
                configStore5.getClass();
                configStore5.setValue(mutableList3);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                MutableStateFlow configStore6 = assistantViewModel.itemsState;
                Iterable<AnimationState> iterable4 = (Iterable) configStore6.getValue();
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable4, 10));
                for (AnimationState animationState4 : iterable4) {
                    if (animationState4.isLatest) {
                        animationState4 = animationState4.withLatest(false, 0);
                    }
                    arrayList4.add(animationState4);
                }
                List mutableList = CollectionsKt.toMutableList((java.util.Collection) arrayList4);
                // Removes items matched by UiCallback(6) and then UiCallback(7) before checking
                // the last item.
                CollectionsKt.removeAll(mutableList, item -> (Boolean) new UiCallback(6).apply(item));
                CollectionsKt.removeAll(mutableList, item -> (Boolean) new UiCallback(7).apply(item));
                AnimationState lastItem = (AnimationState) CollectionsKt.lastOrNull(mutableList);
                String str = this.text;
                // Example: the last item has isUser true and text "hi", and text is "hi"; no
                // second copy is added, so repeated calls with the same text leave one such item.
                if (lastItem == null || !lastItem.isUser || !Intrinsics.areEqual(lastItem.text, str)) {
                    mutableList.add(new AnimationState(str, true, 0, null, null, null, false, null, null));
                }
                // An empty-text item with 3 as its third argument and true as its tenth is always
                // appended after the text.
                mutableList.add(new AnimationState("", false, 3, null, null, null, false, null, null, true));
                configStore6.getClass();
                configStore6.setValue(mutableList);
                MutableStateFlow configStore7 = assistantViewModel.enabledState;
                configStore7.getClass();
                // enabledState becomes true and logState is reset to an empty list before the
                // request starts.
                configStore7.setValue(Boolean.valueOf(true));
                MutableStateFlow configStore8 = assistantViewModel.logState;
                configStore8.getClass();
                configStore8.setValue(CollectionsKt.emptyList());
                Job coroutineJob = assistantViewModel.session;
                // The previous job is cancelled before session is replaced, so session always
                // references the latest launch.
                if (coroutineJob != null) {
                    coroutineJob.cancel(null);
                }
                CoroutineScope scope = ViewModelKt.getViewModelScope(assistantViewModel);
                // Launched in the view model's scope on the IO dispatcher with the same text, a
                // null continuation and 2 as its last argument.
                assistantViewModel.session = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ChatRequestCoroutine(assistantViewModel, str, null, 2));
                return unit;
        }
    }
}
