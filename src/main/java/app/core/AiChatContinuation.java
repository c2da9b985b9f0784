/*
 * One coroutine body class serves three callbacks of the chat screen, chosen by kind. Kind 0
 * applies a new message list to the chat adapter and decides where to scroll. Kind 1 applies a new
 * suggestion list and shows the suggestion view only when it has items. Any other kind launches
 * four AiChatLaunchBlock coroutines, numbered 0 to 3, in the scope it receives. create copies kind
 * and activity into a fresh instance that holds the argument in data, and invoke builds that
 * instance and runs invokeSuspend directly.
 */
package app.core;

import android.view.View;
import kotlinx.coroutines.CoroutineScope;

import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class AiChatContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Argument passed to create: the list for kinds 0 and 1, and the CoroutineScope otherwise.
     */
    public Object data;
    public final int kind;
    public final AiChatActivity activity;

    public AiChatContinuation(AiChatActivity aiChatActivity, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.activity = aiChatActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                AiChatContinuation aiChatContinuation = new AiChatContinuation(this.activity, continuation, 0);
                aiChatContinuation.data = obj;
                return aiChatContinuation;
            case 1:
                AiChatContinuation aiChatContinuation2 = new AiChatContinuation(this.activity, continuation, 1);
                aiChatContinuation2.data = obj;
                return aiChatContinuation2;
            default:
                AiChatContinuation aiChatContinuation3 = new AiChatContinuation(this.activity, continuation, 2);
                aiChatContinuation3.data = obj;
                return aiChatContinuation3;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                AiChatContinuation aiChatContinuation = (AiChatContinuation) create((List) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // Each case runs the new instance's body at once, with Unit as the resumed value.
                aiChatContinuation.invokeSuspend(unit);
                return unit;
            case 1:
                AiChatContinuation aiChatContinuation2 = (AiChatContinuation) create((List) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                aiChatContinuation2.invokeSuspend(unit2);
                return unit2;
            default:
                AiChatContinuation aiChatContinuation3 = (AiChatContinuation) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                aiChatContinuation3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) this.data;
                // throwOnFailure rethrows if the resumed value is a failure; the Unit passed from
                // invoke lets it through.
                ResultKt.throwOnFailure(obj);
                AiChatActivity aiChatActivity = this.activity;
                ChatAdapter chatAdapter = aiChatActivity.messageAdapter;
                chatAdapter.getClass();
                Intrinsics.checkNotNull(list, "newList");
                // The adapter's backing list is replaced in place and fully redrawn; an empty list
                // only clears it, with no scrolling and counter left as it was.
                ArrayList arrayList = chatAdapter.items;
                arrayList.clear();
                arrayList.addAll(list);
                chatAdapter.notifyDataSetChanged();
                if (!list.isEmpty()) {
                    // While isActive is false, updates are handled incrementally; when it is true,
                    // the next non-empty list scrolls to its end and clears the flag.
                    if (!aiChatActivity.isActive) {
                        // size counts the items whose isUser is set, and counter holds the count
                        // seen on an earlier update.
                        ArrayList markedItems = new ArrayList();
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (((AnimationState) next).isUser) {
                                markedItems.add(next);
                            }
                        }
                        int size = markedItems.size();
                        // index of the last marked item, or -1
                        ListIterator listIterator = list.listIterator(list.size());
                        int lastIndex;
                        while (true) {
                            if (!listIterator.hasPrevious()) {
                                lastIndex = -1;
                                break;
                            }
                            if (((AnimationState) listIterator.previous()).isUser) {
                                // previous() returns the element at index k and leaves nextIndex()
                                // equal to k, so lastIndex is that element's own position.
                                lastIndex = listIterator.nextIndex();
                                break;
                            }
                        }
                        // For example, the list user, reply, user, reply with counter 1 gives size
                        // 2 and lastIndex 2, so counter becomes 2 and a mode-0 ScrollTask targets
                        // index 2. Delivering the same list again finds size not above counter,
                        // and it scrolls with mode 1 only if the last item's status is 3.
                        if (size > aiChatActivity.counter) {
                            aiChatActivity.counter = size;
                            if (lastIndex != -1) {
                                ((ActivityAiChatBinding) aiChatActivity.getBinding()).messageList.post(new ScrollTask(aiChatActivity, lastIndex, 0));
                            }
                        } else if (lastIndex != -1) {
                            AnimationState animationState = (AnimationState) CollectionsKt.lastOrNull(list);
                            if (animationState != null && animationState.status == 3) {
                                ((ActivityAiChatBinding) aiChatActivity.getBinding()).messageList.post(new ScrollTask(aiChatActivity, lastIndex, 1));
                            }
                        }
                    } else {
                        // A full recount sets counter to the number of isUser items, so the next
                        // incremental update compares against it; the ++count < 0 check throws on
                        // int overflow.
                        int count = 0;
                        aiChatActivity.isActive = false;
                        if (!list.isEmpty()) {
                            Iterator it2 = list.iterator();
                            while (it2.hasNext()) {
                                if (((AnimationState) it2.next()).isUser && ++count < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                        // After the recount, the list scrolls to its final item, index size - 1,
                        // with mode 1.
                        aiChatActivity.counter = count;
                        ((ActivityAiChatBinding) aiChatActivity.getBinding()).messageList.post(new ScrollTask(aiChatActivity, list.size() - 1, 1));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                List list2 = (List) this.data;
                ResultKt.throwOnFailure(obj);
                AiChatActivity aiChatActivity2 = this.activity;
                ReviewAdapter reviewAdapter = aiChatActivity2.suggestionAdapter;
                reviewAdapter.getClass();
                Intrinsics.checkNotNull(list2, "newList");
                ArrayList arrayList3 = (ArrayList) reviewAdapter.items;
                arrayList3.clear();
                arrayList3.addAll(list2);
                // Items are replaced wholesale, and the suggestion list is set to GONE when it is
                // empty so it takes no layout space.
                reviewAdapter.notifyDataSetChanged();
                ((ActivityAiChatBinding) aiChatActivity2.getBinding()).suggestionList.setVisibility(list2.isEmpty() ? View.GONE : View.VISIBLE);
                return Unit.INSTANCE;
            default:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.data;
                ResultKt.throwOnFailure(obj);
                AiChatActivity aiChatActivity3 = this.activity;
                // All four children share the received scope and the default start, so each is
                // scheduled without waiting for the others.
                BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiChatLaunchBlock(aiChatActivity3, null, 0));
                BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiChatLaunchBlock(aiChatActivity3, null, 1));
                BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiChatLaunchBlock(aiChatActivity3, null, 2));
                BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiChatLaunchBlock(aiChatActivity3, null, 3));
                return Unit.INSTANCE;
        }
    }
}
