package app.core;

import java.util.function.IntUnaryOperator;

/**
 * Releases one hold on a reference count: the count goes down by one but never below zero, so
 * an unmatched release cannot push it negative.
 */
public final class ReleaseOperator implements IntUnaryOperator {
   @Override
   public final int applyAsInt(int count) {
      return Math.max(0, count - 1);
   }
}
