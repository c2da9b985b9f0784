/*
 * Names the Kotlin three-argument function type so it can be referred to as one listener type.
 */
package app.core;

import kotlin.jvm.functions.Function3;

public interface Listener4 extends Function3 {}
