/*
 * Looks up cached compositions by string key in one shared bounded cache built with 20; a null key
 * returns null without a lookup.
 */
package app.core;

public final class KeyedCache {
   public static final KeyedCache instance = new KeyedCache();
   public final BoundedCache cache = new BoundedCache(20);

   public final LottieComposition getCached(String cacheKey) {
      if (cacheKey == null) {
         return null;
      } else {
         Object cached = this.cache.get(cacheKey);
         return (LottieComposition)cached;
      }
   }
}
