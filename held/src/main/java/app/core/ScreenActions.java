/*
 * Contract whose dispatch, handle and load calls take a Continuation2, alongside a resolve call
 * and a Producer of state.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public interface ScreenActions {

    Object dispatch(Applier applier, Continuation2 continuation);

    Object handle(Function2 function2, Continuation2 continuation);

    Object load(Continuation2 continuation);

    Object resolve(ResolveRequest resolveRequest);

    Producer getState();
}
