/*
 * Loads drawables by resource id for a context, reusing cached constant states per context and
 * tinting the result from theme colors. getDrawableInternal first runs a one-time check that a
 * test drawable loads as a vector drawable. It then tries loadCachedDrawable, falls back to
 * context.getDrawable, and passes the result through tintDrawable and DrawableFixes.fix. Tinting
 * prefers a tint list, cached per context and filled through the hooks object; otherwise it
 * applies color filters for ids the hooks list. With inflateDelegate null, none of the special
 * composite drawables, tint lists or filters are produced.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class DrawableManager {

    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    /**
     * Reused scratch holder for resource lookups, created on first use in loadCachedDrawable;
     * getDrawableInternal reaches that method while holding the instance lock.
     */
    public TypedValue tmpValue;

    /**
     * Filter cache shared by all instances, keyed by a mix of color and mode; built in the static
     * block with the argument 6.
     */
    public static final ColorFilterCache colorFilterCache;

    /**
     * Per-context IntKeyArray of tint lists keyed by resource id; null until the first tint list
     * is stored, and its weak keys do not keep a context alive.
     */
    public WeakHashMap tintListCache;
    /**
     * Set once the vector check has passed, so the check runs only until it first succeeds.
     */
    public boolean vectorCheckDone;

    /**
     * Every special case below depends on this hooks object: the composite drawables, the tint
     * lists, and the filter id lists.
     */
    public TintHooks inflateDelegate;
    public static DrawableManager instance;

    /**
     * Per-context LongKeyArray mapping the 64-bit resource key built in loadCachedDrawable to weak
     * references of constant states.
     */
    public final WeakHashMap drawableCache = new WeakHashMap(0);

    static {
        ColorFilterCache filterCache = new ColorFilterCache(6);
        colorFilterCache = filterCache;
    }

    /**
     * Lazy singleton created under the class lock, so concurrent first calls still get a single
     * instance.
     */
    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public static synchronized PorterDuffColorFilter getColorFilter(int i, PorterDuff.Mode mode) {
        int i2;
        PorterDuffColorFilter porterDuffColorFilterB;
        SizedCache cache = colorFilterCache;
        // The key is mode.hashCode() + (color + 31) * 31; for color 1 that is the mode hash + 992.
        // Int arithmetic wraps on overflow, so any color yields a key.
        i2 = (i + 31) * 31;
        porterDuffColorFilterB = (PorterDuffColorFilter) cache.get(mode.hashCode() + i2);
        PorterDuffColorFilter porterDuffColorFilterC;
        // On a miss, a new filter is built and stored under the same key, so later calls with that
        // color and mode return the same object.
        if (porterDuffColorFilterB == null) {
            porterDuffColorFilterB = new PorterDuffColorFilter(i, mode);
            porterDuffColorFilterC = (PorterDuffColorFilter) cache.put(mode.hashCode() + i2, porterDuffColorFilterB);
        }

        return porterDuffColorFilterB;
    }

    /**
     * Passes false, so a drawable that gets no tint or filter is still returned instead of null.
     */
    public final synchronized Drawable getDrawable(Context context, int i) {
        return getDrawableInternal(context, i, false);
    }

    /**
     * When z is true and tintDrawable applies neither a tint nor a filter, it returns null, so
     * this method returns null and DrawableFixes is skipped.
     */
    public final synchronized Drawable getDrawableInternal(Context context, int i, boolean z) {
        Drawable drawableLoadCachedDrawable;
        // One-time check that vector drawables can be loaded in this build.
        if (!this.vectorCheckDone) {
            // The flag is set before the nested getDrawable call so that call skips the check
            // instead of recursing; it is reset on failure so every later call repeats the check
            // and throws again.
            this.vectorCheckDone = true;
            Drawable drawable2 = getDrawable(context, R.drawable.abc_vector_test);
            // Accepts either a CompatVectorDrawable or the platform VectorDrawable, which is
            // matched by class name.
            if (drawable2 == null || (!(drawable2 instanceof CompatVectorDrawable) && !"android.graphics.drawable.VectorDrawable".equals(drawable2.getClass().getName()))) {
                this.vectorCheckDone = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
            }
        }
        drawableLoadCachedDrawable = loadCachedDrawable(context, i);
        if (drawableLoadCachedDrawable == null) {
            // Used when neither the cache nor the hooks produced a drawable.
            drawableLoadCachedDrawable = context.getDrawable(i);
        }
        if (drawableLoadCachedDrawable != null) {
            drawableLoadCachedDrawable = tintDrawable(context, i, z, drawableLoadCachedDrawable);
        }
        if (drawableLoadCachedDrawable != null) {
            DrawableFixes.fix(drawableLoadCachedDrawable);
        }

        return drawableLoadCachedDrawable;
    }

    /**
     * Returns a new drawable from a cached constant state, or builds one of the composite
     * drawables through the hooks and caches its state; for any other id it returns null.
     */
    public final Drawable loadCachedDrawable(Context context, int i) {
        if (this.tmpValue == null) {
            this.tmpValue = new TypedValue();
        }
        TypedValue typedValue = this.tmpValue;
        context.getResources().getValue(i, typedValue, true);
        // Cache key combines the asset cookie with the resource data.
        long j = typedValue.assetCookie;
        // For example, cookie 2 and data 5 give (2 << 32) | 5 = 8589934597.
        long j2 = j <<= 32;
        long j3 = typedValue.data | j2;
        Drawable drawableNewDrawable = loadFromCache(context, j3);
        if (drawableNewDrawable != null) {
            return drawableNewDrawable;
        }
        TintHooks hooks = this.inflateDelegate;
        if (hooks != null) {
            if (i == R.drawable.abc_cab_background_top_material) {
                // Both layers go through getDrawable, so each layer is itself cached and tinted
                // before it is stacked.
                drawableNewDrawable = new LayerDrawable(new Drawable[]{getDrawable(context, R.drawable.abc_cab_background_internal_bg), getDrawable(context, 2131231135)});
            } else if (i == R.drawable.abc_ratingbar_material) {
                // The three rating bar ids differ only in the star size dimension passed to the
                // hooks; any other id yields null here.
                drawableNewDrawable = TintHooks.createRatingBarDrawable(this, context, R.dimen.abc_star_big);
            } else if (i != R.drawable.abc_ratingbar_indicator_material) {
                drawableNewDrawable = i == R.drawable.abc_ratingbar_small_material ? TintHooks.createRatingBarDrawable(this, context, R.dimen.abc_star_small) : null;
            } else {
                drawableNewDrawable = TintHooks.createRatingBarDrawable(this, context, R.dimen.abc_star_medium);
            }
            if (drawableNewDrawable != null) {
                // Copies the resource's configuration mask onto the drawable so it reports the
                // same configuration changes as the resource it replaces.
                drawableNewDrawable.setChangingConfigurations(typedValue.changingConfigurations);
                synchronized (this) {
                    Drawable.ConstantState constantState = drawableNewDrawable.getConstantState();
                    if (constantState != null) {
                        WeakHashMap weakHashMap = this.drawableCache;
                        LongKeyArray cachedStates = (LongKeyArray) weakHashMap.get(context);
                        if (cachedStates == null) {
                            cachedStates = new LongKeyArray();
                            weakHashMap.put(context, cachedStates);
                        }
                        // Stored as a weak reference so the cache does not keep the state alive;
                        // loadFromCache drops the entry once the reference is cleared.
                        cachedStates.put(j3, new WeakReference(constantState));
                    }
                }
            }
        }

        return drawableNewDrawable;
    }

    /**
     * Looks up the per-context array by key, then builds a fresh drawable from the constant state
     * using the context's resources.
     */
    private Drawable loadFromCache(Context context, long j) {
        synchronized (this) {
            WeakHashMap weakHashMap = this.drawableCache;
            LongKeyArray cachedStates = (LongKeyArray) weakHashMap.get(context);
            if (cachedStates == null) {
                return null;
            }
            WeakReference weakReference = (WeakReference) cachedStates.get(j);
            if (weakReference != null) {
                Drawable.ConstantState constantState = (Drawable.ConstantState) weakReference.get();
                if (constantState != null) {
                    return constantState.newDrawable(context.getResources());
                }
                // A cleared reference is removed, so the next lookup for this key misses at once.
                cachedStates.remove(j);
            }
            return null;
        }
    }

    /**
     * Checks the per-context cache, then asks the hooks; only a non-null tint list is cached, so a
     * null answer means the hooks are asked again on every call.
     */
    public final synchronized ColorStateList getTintList(Context context, int i) {
        IntKeyArray cachedLists;
        ColorStateList colorStateListK;
        TintHooks hooks;
        WeakHashMap weakHashMap2 = this.tintListCache;
        ColorStateList colorStateList = null;
        if (weakHashMap2 != null && (cachedLists = (IntKeyArray) weakHashMap2.get(context)) != null) {
            colorStateListK = (ColorStateList) IntKeyArrays.get(cachedLists, i);
        } else {
            colorStateListK = null;
        }

        if (colorStateListK != null) {
            return colorStateListK;
        }

        if (colorStateListK == null && (hooks = this.inflateDelegate) != null) {
            colorStateList = hooks.getTintList(context, i);
        }

        if (colorStateList == null) {
            return colorStateList;
        }
        if (this.tintListCache == null) {
            this.tintListCache = new WeakHashMap();
        }
        IntKeyArray contextLists = (IntKeyArray) this.tintListCache.get(context);
        if (contextLists == null) {
            contextLists = new IntKeyArray();
            this.tintListCache.put(context, contextLists);
        }
        // Stored under the resource id, so the next call for this context and id returns it from
        // the cache.
        contextLists.append(i, colorStateList);

        return colorStateList;
    }

    /**
     * Works in three stages: apply a tint list if one exists, otherwise hand-filter the seek bar
     * and rating bar layers, otherwise apply a theme-colored filter chosen from the hooks' id
     * lists.
     */
    public final Drawable tintDrawable(Context context, int i, boolean z, Drawable drawable) {
        ColorStateList tintList = getTintList(context, i);
        if (tintList != null) {
            // Mutated first so the tint does not spread to other drawables that share the same
            // constant state.
            Drawable drawableMutate = drawable.mutate();
            DrawableTinting.setTintList(drawableMutate, tintList);
            PorterDuff.Mode mode = null;
            // The switch thumb is the only id whose tint mode is changed, to MULTIPLY, and only
            // when the hooks are set.
            if (this.inflateDelegate != null && i == R.drawable.abc_switch_thumb_material) {
                mode = PorterDuff.Mode.MULTIPLY;
            }

            if (mode != null) {
                DrawableTinting.setTintMode(drawableMutate, mode);
            }

            return drawableMutate;
        }
        TintHooks hooks = this.inflateDelegate;
        if (hooks != null) {
            // The track's background and secondary progress layers get colorControlNormal and its
            // progress layer gets colorControlActivated; the resource must be a LayerDrawable for
            // the cast to succeed.
            if (i == R.drawable.abc_seekbar_track_material) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                Drawable drawableFindDrawableByLayerId = layerDrawable.findDrawableByLayerId(android.R.id.background);
                int themeColor = ThemeColors.getThemeColor(context, R.attr.colorControlNormal);
                PorterDuff.Mode mode2 = TintFilters.defaultMode;
                TintHooks.setColorFilter(drawableFindDrawableByLayerId, themeColor, mode2);
                TintHooks.setColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeColors.getThemeColor(context, R.attr.colorControlNormal), mode2);
                TintHooks.setColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.progress), ThemeColors.getThemeColor(context, R.attr.colorControlActivated), mode2);
                return drawable;
            }
            // For rating bars, the background uses the disabled variant of colorControlNormal, and
            // both progress layers use colorControlActivated.
            if (i == R.drawable.abc_ratingbar_material || i == R.drawable.abc_ratingbar_indicator_material || i == R.drawable.abc_ratingbar_small_material) {
                LayerDrawable layerDrawable2 = (LayerDrawable) drawable;
                Drawable drawableFindDrawableByLayerId2 = layerDrawable2.findDrawableByLayerId(android.R.id.background);
                int iResolveDisabledColor = ThemeColors.resolveDisabledColor(context, R.attr.colorControlNormal);
                PorterDuff.Mode mode3 = TintFilters.defaultMode;
                TintHooks.setColorFilter(drawableFindDrawableByLayerId2, iResolveDisabledColor, mode3);
                TintHooks.setColorFilter(layerDrawable2.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeColors.getThemeColor(context, R.attr.colorControlActivated), mode3);
                TintHooks.setColorFilter(layerDrawable2.findDrawableByLayerId(android.R.id.progress), ThemeColors.getThemeColor(context, R.attr.colorControlActivated), mode3);
                return drawable;
            }
        }

        // iL records whether a filter was applied; z2 marks that an id matched; i2 holds the theme
        // attribute to read; i4 is an alpha value, where -1 leaves the alpha unchanged.
        int iL = 0;
        PorterDuff.Mode mode4 = null;
        boolean z2 = false;
        TintHooks hooks2 = this.inflateDelegate;
        int i2 = 0;
        int i4 = -1;
        if (hooks2 != null) {
            mode4 = TintFilters.defaultMode;
            // Checked in order, so an id found in more than one list takes the first match.
            if (TintHooks.containsId((int[]) hooks2.colorControlNormalIds, i)) {
                i2 = R.attr.colorControlNormal;
                z2 = true;
            } else if (TintHooks.containsId((int[]) hooks2.colorControlActivatedIds, i)) {
                i2 = R.attr.colorControlActivated;
                z2 = true;
            } else if (TintHooks.containsId((int[]) hooks2.backgroundMultiplyIds, i)) {
                i2 = android.R.attr.colorBackground;
                mode4 = PorterDuff.Mode.MULTIPLY;
                z2 = true;
            } else if (i == 2131231155) {
                i2 = android.R.attr.colorForeground;
                // Math.round(40.8f) is 41, so this id gets colorForeground at alpha 41 out of 255.
                i4 = Math.round(40.8f);
                z2 = true;
            } else if (i == R.drawable.abc_dialog_material_background) {
                z2 = true;
                i2 = android.R.attr.colorBackground;
            } else {
                i2 = 0;
                i4 = -1;
            }
        }

        if (z2) {
            Drawable drawableMutate2 = drawable.mutate();
            // The filter takes the theme color of the chosen attribute in the chosen mode.
            PorterDuffColorFilter porterDuffColorFilterC = TintFilters.colorFilter(ThemeColors.getThemeColor(context, i2), mode4);
            drawableMutate2.setColorFilter(porterDuffColorFilterC);
            if (i4 != -1) {
                drawableMutate2.setAlpha(i4);
            }

            iL = 1;
        }

        // For example, if z is true and no branch matched, the result is null; in every other case
        // the drawable that was passed in is returned.
        return (iL == 0 && z) ? null : drawable;
    }
}
