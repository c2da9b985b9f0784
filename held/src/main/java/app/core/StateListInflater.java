/*
 * Parses the item children of a state-list element into parallel arrays. For each item it reads an
 * optional size from index 0 of the stateListItem styleable and builds a signed state set from the
 * item's own attributes. Both are then stored at entryCount. stateSets and entries must be
 * allocated with equal length before inflate, because growth reads their length and copies both.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "item" children of a state list and stores each state set with its entry.
 */
public final class StateListInflater {
	
	public int[][] stateSets;
	public StateEntry[] entries;
	public int entryCount;
	
	/** Entry used when there is no other entry or its state set is empty. */
	public StateEntry defaultEntry;

    public final void inflate(Context context, XmlResourceParser Drawableroot, AttributeSet radioattr, Resources.Theme theme)
			throws XmlPullParserException, IOException {
		
		int State;
		// Items are taken only one level below the starting element. Parsing stops at END_DOCUMENT
		// (1) or at an END_TAG (3) shallower than that level, which is the element's own closing
		// tag; 2 is START_TAG.
		int entrydepth = Drawableroot.getDepth() + 1;
		while ((State = Drawableroot.next()) != 1) {
			int depth = Drawableroot.getDepth();
			if (depth < entrydepth && State == 3) {
				return;
			}
			if (State == 2 && depth <= entrydepth && Drawableroot.getName().equals("item")) {
				SizeAmount weighted = null;
				Resources res = context.getResources();
				TypedArray weightedArray;
				if (theme == null) {
					weightedArray = res.obtainAttributes(radioattr, StyleableArrays.stateListItem);
				} else {
					weightedArray = theme.obtainStyledAttributes(radioattr, StyleableArrays.stateListItem, 0, 0);
				}
				TypedValue weightedTv = weightedArray.peekValue(0);
				if (weightedTv != null) {
					int type = weightedTv.type;
					// Type 5 is TYPE_DIMENSION, converted to whole pixels. Type 6 is
					// TYPE_FRACTION, read with base and parent 1. Any other type leaves the size
					// null.
					if (type == 5) {
						weighted = new SizeAmount(2, TypedValue.complexToDimensionPixelSize(weightedTv.data,
								weightedArray.getResources().getDisplayMetrics()));
					} else if (type == 6) {
						weighted = new SizeAmount(1, weightedTv.getFraction(1.0F, 1.0F));
					}
				}
				weightedArray.recycle();

				int attCount = radioattr.getAttributeCount();
				int[] intss = new int[attCount];
				int intrdx = 0;
				
				// Every attribute except widthChange adds its resource id, negated unless its
				// boolean value is true. So checked=true and enabled=false give the checked id and
				// minus the enabled id; trimStateSet then cuts the array to the filled count.
				for (int i = 0; i < attCount; i++) {
					int intAtts = radioattr.getAttributeNameResource(i);
					if ( intAtts != R.attr.widthChange){
						int intNead = intrdx + 1;
						if (!radioattr.getAttributeBooleanValue(i, false)){
							intAtts = -intAtts;
						}
						intss[intrdx] = intAtts;
						intrdx = intNead;
					}
				}

				int[] peels = StateSet.trimStateSet(intss, intrdx);
				StateEntry timer = new StateEntry(0);
				timer.amount = weighted;

				// The first item always becomes the default. A later item with an empty state set
				// replaces it, so the last such item wins.
				if (entryCount == 0 || peels.length == 0) {
					defaultEntry = timer;
				}

				// Both arrays grow together by 10 slots, so they always keep the same length.
				if (entryCount >= stateSets.length) {
					int n = entryCount + 10; // Grow array
					int[][] states = new int[n][];
					System.arraycopy(stateSets, 0, states, 0, entryCount);
					stateSets = states;

					StateEntry[] d = new StateEntry[n];
					System.arraycopy(entries, 0, d, 0, entryCount);
					entries = d;
				}

				stateSets[entryCount] = peels;
				entries[entryCount] = timer;
				entryCount++;
			}
		}
	}

}
