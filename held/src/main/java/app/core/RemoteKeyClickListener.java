/*
 * Turns a tap on one remote-control button into a logged event followed by a key action for the
 * owning fragment. The fragment builds each listener with a fixed index. onClick switches on that
 * index, creates the shared static Analytics instance if it is still null, and logs that button's
 * event name. It then wraps the button's action code in a new RemoteKeyAction and hands it to the
 * fragment's connectAndRun. Logging always comes before the action, so the event is recorded even
 * when connectAndRun throws or does nothing.
 */
package app.core;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance stands for one remote button, chosen by index. A click logs an event and then asks
 * the fragment to run a RemoteKeyAction carrying that button's code.
 */
public final class RemoteKeyClickListener implements View.OnClickListener {
	/**
	 * Set once in the constructor and never range-checked. Negative values therefore also reach
	 * the default case: index -1 logs the GooglePlay event and sends code 11.
	 */
	public final int index;
	/**
	 * Used twice in every case: it receives the connectAndRun call and is also passed into the
	 * RemoteKeyAction constructor. Both therefore refer to the same fragment.
	 */
	public final RealRemoteFragment owner;

	/**
	 * The fragment must pass the index that matches the view this listener is attached to. A wrong
	 * index sends another button's code and logs another button's name without any error.
	 */
	public RemoteKeyClickListener(RealRemoteFragment realRemoteFragment, int labelIndex) {
		this.index = labelIndex;
		this.owner = realRemoteFragment;
	}

	/**
	 * The clicked view is never read; only the stored index decides the outcome. One listener
	 * attached to several views sends the same key from all of them.
	 */
	@Override
	public final void onClick(View clickTarget) {
		// Action codes are not in index order. Index 0 (Down) sends 13, 1 (Left) 9, 2 (Right) 17,
		// 3 (OK) 16, 4 (Power) 0, 5 (Back) 15, 6 (Home) 8, 7 (Volume up) 6, 8 (Volume down) 12, 9
		// (Up) 1, 10 (Volume) 2, 11 (Rewind) 3, 12 (Forward) 14 and 13 (Pause) 4. Indexes 14, 15
		// and 16 send 5, 10 and 7. Any index above 16 falls to the default case, which sends 11.
		switch (this.index) {
			case 0: {
				// The shared AppHelper is created on first use. Every case repeats this check, so
				// any button may be the first one clicked.
				if (Analytics.secondaryInstance == null) {
					// The static field is shared by every listener instance. After the first click
					// on any button, later clicks reuse this object instead of building a new one.
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app = Analytics.secondaryInstance;
				// Kotlin's Intrinsics.checkNotNull throws a NullPointerException when its argument
				// is null. Here it guards the read of the static field, which the branch above has
				// just filled if it was empty.
				Intrinsics.checkNotNull(app);
				// Event names are literal strings. Renaming one changes what is logged for that
				// button.
				app.logEvent("RemoteScr_Dpad_Down_Clicked");
				// Held in a local so the same fragment reference serves as both the call target
				// and the constructor argument below.
				RealRemoteFragment realRemo = this.owner;

				// The event name and the action code in each case must describe the same button.
				// Changing only one makes the log disagree with the key sent.
				realRemo.connectAndRun(new RemoteKeyAction(realRemo, 13));
				// Each case returns instead of breaking, so no case falls through. A single click
				// produces exactly one event and one action.
				return;
			}
			case 1: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app2 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app2);
				app2.logEvent("RemoteScr_Dpad_Left_Clicked");
				RealRemoteFragment realRemo2 = this.owner;

				realRemo2.connectAndRun(new RemoteKeyAction(realRemo2, 9));
				return;
			}
			case 2: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app3 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app3);
				app3.logEvent("RemoteScr_Dpad_Right_Clicked");
				RealRemoteFragment realRemo3 = this.owner;

				realRemo3.connectAndRun(new RemoteKeyAction(realRemo3, 17));
				return;
			}
			case 3: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app4 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app4);
				app4.logEvent("RemoteScr_Dpad_OK_Clicked");
				RealRemoteFragment realRemo4 = this.owner;

				realRemo4.connectAndRun(new RemoteKeyAction(realRemo4, 16));
				return;
			}
			case 4: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app5 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app5);
				app5.logEvent("RemoteScr_Power_Clicked");
				RealRemoteFragment realRemo5 = this.owner;

				realRemo5.connectAndRun(new RemoteKeyAction(realRemo5, 0));
				return;
			}
			case 5: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app6 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app6);
				app6.logEvent("RemoteScr_Back_Clicked");
				RealRemoteFragment realRemo6 = this.owner;

				realRemo6.connectAndRun(new RemoteKeyAction(realRemo6, 15));
				return;
			}
			case 6: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app7 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app7);
				app7.logEvent("RemoteScr_Home_Clicked");
				RealRemoteFragment realRemo7 = this.owner;

				realRemo7.connectAndRun(new RemoteKeyAction(realRemo7, 8));
				return;
			}
			case 7: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app8 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app8);
				app8.logEvent("RemoteScr_Volumeup_Clicked");
				RealRemoteFragment realRemo8 = this.owner;

				realRemo8.connectAndRun(new RemoteKeyAction(realRemo8, 6));
				return;
			}
			case 8: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app9 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app9);
				app9.logEvent("RemoteScr_Volumedown_Clicked");
				RealRemoteFragment realRemo9 = this.owner;

				realRemo9.connectAndRun(new RemoteKeyAction(realRemo9, 12));
				return;
			}
			case 9: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app10 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app10);
				app10.logEvent("RemoteScr_Dpad_Up_Clicked");
				RealRemoteFragment realRemo10 = this.owner;

				realRemo10.connectAndRun(new RemoteKeyAction(realRemo10, 1));
				return;
			}
			case 10: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app11 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app11);
				app11.logEvent("RemoteScr_Volume_Clicked");
				RealRemoteFragment realRemo11 = this.owner;

				realRemo11.connectAndRun(new RemoteKeyAction(realRemo11, 2));
				return;
			}
			case 11: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app12 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app12);
				app12.logEvent("RemoteScr_Rewind_Clicked");
				RealRemoteFragment realRemo12 = this.owner;

				realRemo12.connectAndRun(new RemoteKeyAction(realRemo12, 3));
				return;
			}
			case 12: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app13 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app13);
				app13.logEvent("RemoteScr_Forward_Clicked");
				RealRemoteFragment realRemo13 = this.owner;

				realRemo13.connectAndRun(new RemoteKeyAction(realRemo13, 14));
				return;
			}
			case 13: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app14 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app14);
				app14.logEvent("RemoteScr_Pause_Clicked");
				RealRemoteFragment realRemo14 = this.owner;

				realRemo14.connectAndRun(new RemoteKeyAction(realRemo14, 4));
				return;
			}
			case 14: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app15 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app15);
				// Cases 14 to 16 log Youtube, Netflix and Sportify events rather than remote-key
				// names. They still go through the same connectAndRun path with codes 5, 10 and 7.
				app15.logEvent("RemoteScr_Youtube_Clicked");
				RealRemoteFragment realRemo15 = this.owner;

				realRemo15.connectAndRun(new RemoteKeyAction(realRemo15, 5));
				return;
			}
			case 15: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app16 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app16);
				app16.logEvent("RemoteScr_Netflix_Clicked");
				RealRemoteFragment realRemo16 = this.owner;

				realRemo16.connectAndRun(new RemoteKeyAction(realRemo16, 10));
				return;
			}
			case 16: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app17 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app17);
				// The logged name is spelled Sportify here, and that exact string is what gets
				// recorded for index 16.
				app17.logEvent("RemoteScr_Sportify_Clicked");
				RealRemoteFragment realRemo17 = this.owner;

				realRemo17.connectAndRun(new RemoteKeyAction(realRemo17, 7));
				return;
			}
			// Any index not handled above ends up here, including out-of-range ones.
			default: {
				if (Analytics.secondaryInstance == null) {
					Analytics.secondaryInstance = new Analytics(2);
				}
				Analytics app18 = Analytics.secondaryInstance;
				Intrinsics.checkNotNull(app18);
				// Any unhandled index, for example 17 or -1, is logged under this same name. In
				// the logs those clicks cannot be told apart from a real GooglePlay tap.
				app18.logEvent("RemoteScr_GooglePlay_Clicked");
				RealRemoteFragment realRemo18 = this.owner;

				// Code 11 is the only code sent from the default case. An index mismatch caused by
				// adding a new button without a new case silently sends 11.
				realRemo18.connectAndRun(new RemoteKeyAction(realRemo18, 11));
				return;
			}
		}
	}
}
