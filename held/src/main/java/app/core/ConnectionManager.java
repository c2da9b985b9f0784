/*
 * One class serves four jobs, chosen by the constructor: tracking checked chips, deriving property
 * names from accessor methods, sending a single service request, and posting work to a worker
 * handler and a main-looper handler. The three Object fields and the two booleans mean different
 * things in each job. Each method casts them to the types its own job stored, so calling a method
 * from another job fails with a ClassCastException or reads the wrong values. In the service job
 * the order is start, which connects; then onConnected, which sends; then stop, which disconnects.
 */
package app.core;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JavaType;
import com.google.android.material.chip.ChipGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared helper whose fields hold, depending on the constructor, checked chip ids, accessor
 * naming prefixes, lock handlers or a service connection.
 */
public class ConnectionManager 
implements ConnectionListener, ConnectionHandler {

	/**
	 * Holds a map from chip ids to views (chip form), the get prefix (naming form), the
	 * ServiceClient (service form) or a LockHolder (handler forms).
	 */
	public final Object storage;
 	/**
 	 * Holds the checked chip ids, the is prefix, the ClientConfig whose payload is sent, or the
 	 * worker-looper handler.
 	 */
 	public final Object selection;
 	/**
 	 * Serves as the standard-naming switch for the name methods and the single-selection switch
 	 * for getCheckedId. It is also the already-started mark in start and the posting gate in the
 	 * handler methods.
 	 */
 	public boolean stdNaming;
	public boolean allowIsGetters;
	/** Lock for the service connection; prefix, handler or owner in the other modes. */
	public Object lock;

	public ConnectionManager() {
		this.storage = new HashMap<>();
		this.selection = new HashSet<>();
	}

	public ConnectionManager(MapperSettings config, String mutatorPrefix) {
		this.stdNaming = config.isEnabled(MapperOption.USE_STD_BEAN_NAMING);
		this.allowIsGetters = config.isEnabled(MapperOption.ALLOW_IS_GETTERS_FOR_NON_BOOLEAN);
		this.lock = mutatorPrefix;
		this.storage = "get";
		this.selection = "is";
	}

	public ConnectionManager(Context context, Looper looper, HandlerFactory factory) {
		this.storage = new LockHolder(context.getApplicationContext());
		this.selection = factory.createHandler(looper, null);
		this.lock = factory.createHandler(Looper.getMainLooper(), null);
	}

	/**
	 * Service form: a fresh Object is the monitor for start, stop and onConnected. Both flags
	 * start false, so the first start connects and the first onConnected sends.
	 */
	public ConnectionManager(Context context, Looper looper, ClientConfig config) {
		this.lock = new Object();
		this.stdNaming = false;
		this.allowIsGetters = false;
		this.selection = config;
		this.storage = new ServiceClient(12800000, this, this, context, looper);
	}

	public ConnectionManager(Context context, Looper looper, HandlerProvider provider) {
		this.storage = new LockHolder(context.getApplicationContext());
		this.selection = provider.createHandler(looper, null);
		this.lock = provider.createHandler(Looper.getMainLooper(), null);
	}

	/** Lowercases the leading run of upper case letters after the prefix. */
	public static String lowercaseFirst(int offset, String name) {
		// Returns null when nothing follows the prefix. If toLowerCase leaves the first char as it
		// is, the rest is returned unchanged. Otherwise chars are lowered until the first one
		// toLowerCase leaves alone, and the remainder is copied as is. With offset 3: getURLValue
		// gives urlvalue, getName gives name, get1x gives 1x.
		int length = name.length();
		if (length == offset) {
			return null;
		}
		char first = name.charAt(offset);
		char lower = Character.toLowerCase(first);
		if (first == lower) {
			return name.substring(offset);
		}
		StringBuilder builder = new StringBuilder(length - offset);
		builder.append(lower);
		while (++offset < length) {
			char current = name.charAt(offset);
			char currentLower = Character.toLowerCase(current);
			if (current == currentLower) {
				builder.append(name, offset, length);
				break;
			}
			builder.append(currentLower);
		}
		return builder.toString();
	}

	/** Lowercases the first letter after the prefix unless the second one is upper case too. */
	public static String lowercaseFirstKeepAcronym(int offset, String name) {
		// Returns null for an empty remainder. The remainder is kept unchanged when its first char
		// is already lower or its second char is upper case. With offset 3: getURLValue gives
		// URLValue, getUrl gives url, getX gives x.
		int length = name.length();
		if (length == offset) {
			return null;
		}
		char first = name.charAt(offset);
		char lower = Character.toLowerCase(first);
		if (first == lower) {
			return name.substring(offset);
		}
		int next = offset + 1;
		if (next < length && Character.isUpperCase(name.charAt(next))) {
			return name.substring(offset);
		}
		return new StringBuilder(length - offset).append(lower).append(name, next, length).toString();
	}

	/**
	 * Connects at most once per instance, because stdNaming is tested and set under lock and
	 * nothing in this class clears it. A start after stop therefore does not reconnect.
	 */
	public void start() {
		synchronized (this.lock) {
			if (!stdNaming) {
				this.stdNaming = true;
				((ServiceClient) this.storage).connect();
			}
		}
	}

	/**
	 * Disconnects only while the client is connected or connecting, then flushes pending Binder
	 * commands. It is also reached from onConnected while that method holds the lock, which works
	 * because Java monitors are reentrant.
	 */
	public void stop() {
		synchronized (this.lock) {
			ConnectionHost client = (ServiceClient) this.storage;
			if (client.isConnected() || client.isConnecting()) {
				client.disconnect();
			}
			Binder.flushPendingCommands();
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
		synchronized (this.lock) {
			// allowIsGetters marks the request as sent, so a repeated onConnected returns without
			// sending again.
			if (this.allowIsGetters) return;
			this.allowIsGetters = true;
			try {
				RemoteProxy proxy = (RemoteService) ((ServiceClient) storage).getService();
				// The request carries the config's payload. It is written into a parcel obtained
				// from the proxy and sent one-way, so no reply is read.
				ServiceRequest request = new ServiceRequest(1, ((ClientConfig) selection).getPayload());
				Parcel parcel = proxy.obtainData();
				ParcelUtil.writeParcelable(parcel, request);
				proxy.transactOneWay(parcel, 2);
			} catch (Exception e) {
			} finally {
				// Runs whether or not the send threw, so the connection closes after one attempt;
				// exceptions from the send are dropped.
				this.stop();
			}
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnectionFailed(ConnectionStatus conresult) {
	}

	/**
	 * Uses the prefix in selection. Unless non-boolean is-getters are allowed, the method's type
	 * must match boolean, Boolean or AtomicBoolean, or the result is null. Example: isActive on a
	 * boolean gives active; on a String it gives null when not allowed.
	 */
	public String nameFromIsGetter(AccessorMethod method, String name) {
		String isPrefix = (String) this.selection;
		if (isPrefix != null) {
			if (!this.allowIsGetters) {
				JavaType type = method.getType();
				if (type.q()) {
					type = type.p0();
				}
				if (!type.u0(boolean.class) && !type.u0(Boolean.class) && !type.u0(AtomicBoolean.class)){
					return null;
				}
			}
			if (name.startsWith(isPrefix)) {
				return this.stdNaming
					? lowercaseFirstKeepAcronym(isPrefix.length(), name) 
					: lowercaseFirst(isPrefix.length(), name);
			}
		}
		return null;
	}

	public String nameFromSetter(String name) {
		String setterPrefix = (String) this.lock;
		if (setterPrefix != null && name.startsWith(setterPrefix)) {
			return this.stdNaming
				? lowercaseFirstKeepAcronym( setterPrefix.length(), name)
				: lowercaseFirst( setterPrefix.length(), name);
		}
		return null;
	}

	/**
	 * Strips the get prefix like the other name methods. It returns null for getCallbacks
	 * returning an array of a cglib type from one of the three listed packages, and for
	 * getMetaClass returning a groovy.lang type. Any other getCallbacks becomes callbacks.
	 */
	public String nameFromGetMethod( AccessorMethod m, String name) {
		Method method = m.method;
		String getPrefix = (String) this.storage;
		if (getPrefix != null && name.startsWith(getPrefix)) {
			if ("getCallbacks".equals(name)) {

				Class<?> returnType = method.getReturnType();
				if (returnType.isArray()) {
					String compName = returnType.getComponentType().getName();
					if (compName.contains(".cglib") && (compName.startsWith("net.sf.cglib")
							// cglib across multiple packages
							|| compName.startsWith("org.hibernate.repackage.cglib")
							|| compName.startsWith("org.springframework.cglib"))) {
						return null;
					}
				}
			} else if ("getMetaClass".equals(name) && method.getReturnType().getName().startsWith("groovy.lang")) {
				return null;
			}
			return this.stdNaming
				? lowercaseFirstKeepAcronym( getPrefix.length(), name) 
				: lowercaseFirst( getPrefix.length(), name);
		}
		return null;
	}

	/**
	 * Acts only when enabled differs from the stored value, and posts only while stdNaming is set.
	 * True reaches the single-task branch of animateDelayed; false reaches the delayed branch.
	 */
	public void setAnimatingEnabled(boolean enabled) {
		if(allowIsGetters != enabled){
			allowIsGetters = enabled;
			if(stdNaming){
				animateDelayed(true, enabled);
			}
		}
	}

	/**
	 * With both arguments true, one LockUpdateTask goes to the worker. Otherwise a new
	 * AtomicBoolean starting true is handed to two tasks: an IndexedTask posted to the main
	 * handler after 1000 ms, and a DelayedLockUpdateTask posted to the worker at once.
	 */
	public void animateDelayed(boolean flag, boolean delay) {
		HandlerWrapper worker = (HandlerWrapper) this.selection;
		if (flag && delay) {
			worker.post(new LockUpdateTask(this, flag, delay));
		}else{
			AtomicBoolean bool = new AtomicBoolean(true);
			HandlerWrapper main = (HandlerWrapper) this.lock;
			main.handler.postDelayed(new IndexedTask(5, this, bool), 1000L);
			worker.post(new DelayedLockUpdateTask(this, bool, flag, delay));
		}
	}

	public void toggleState(boolean enabled) {
		if(allowIsGetters != enabled){
			allowIsGetters = enabled;
			if(stdNaming){
				applyState(true, enabled);
			}
		}
	}

	public void applyState(boolean flag, boolean delay) {
		WorkerHandler worker = (WorkerHandler) this.selection;
		if (flag && delay) {
			worker.post(new IndexedUpdate(1, this, flag, delay));
		}else{
			AtomicBoolean bool = new AtomicBoolean(true);
			WorkerHandler main = (WorkerHandler) this.lock;
			main.handler.postDelayed(new IndexedJob(22, this, bool), 1000L);
			worker.post(new DelayedStateUpdate(this, bool, flag, delay));
		}
	}

	/**
	   Unchecks the given chip and removes its ID from the checked set.
	*/
	public boolean uncheck(CheckableView childView, boolean skip) {
		// Returns false and leaves the view alone when the id is not checked. With skip set and
		// this id the only one checked, the view is re-checked and false is returned, so one chip
		// stays checked. Otherwise the id is removed, the view is unchecked if needed, and true is
		// returned.
		int id = childView.getId();
		HashSet<Integer> checkedIds = (HashSet<Integer>) this.selection;

		if (checkedIds.contains(id)) {
			if (skip && checkedIds.size() == 1 && checkedIds.contains(id)) {
				// keeps the only checked chip checked
				childView.setChecked(true);
				return false;
			}
			boolean ok = checkedIds.remove(id);
			if (childView.isChecked()) {
				childView.setChecked(false);
			}
			return ok;
		}
		return false;
	}

	/**
	   Checks the given chip and adds its ID to the checked set.
	*/
	public boolean check(CheckableView child) {
		// Returns false when the id is already checked. Otherwise the view that storage maps to
		// getCheckedId's result is unchecked without skip, so under single selection the previous
		// chip is released before this one is added and checked.
		int id = child.getId();
		HashSet<Integer> checkedIds = (HashSet<Integer>) this.selection;

		if (checkedIds.contains(id)) {
			return false;
		}

		//for single selection mode we also need to uncheck previously selected item
		CheckableView checkedChip =
			(CheckableView) ((HashMap) this.storage).get(getCheckedId());

		if (checkedChip != null) {
			uncheck(checkedChip, false);
		}

		boolean result = checkedIds.add(id);
		if (!child.isChecked()) {
			child.setChecked(true);
		}
		return result;
	}

	/**
	   Notifies the owning {@link ChipGroup} listener of the checked state.
	*/
	public void syncWithGroup() {
		// Nothing happens while lock holds no owner.
		CheckedStateOwner child = (CheckedStateOwner) this.lock;
		if (child != null) {

			new HashSet<>((HashSet<Integer>) selection);
			ChipGroup cg = (ChipGroup) child.chipGroup;
			CheckedStateListener hierarchyChangeListener = cg.g0;
			// Only when the group has a listener wrapper are the checked children collected. The
			// wrapped OnCheckedChangeListener then receives the target group and its checked chip
			// id, but only if the stdNaming flag reached through the target is true.
			if (hierarchyChangeListener != null) {
				cg.h0.collectCheckedChildren(cg);
				ChipGroup target = (ChipGroup) ((DispatchWrapper) hierarchyChangeListener).group;
				if (target.h0.stdNaming) {
					((ChipGroup.OnCheckedChangeListener) ((DispatchWrapper) hierarchyChangeListener).value)
						.onCheckedChanged(target, target.getCheckedChipId());
				}
			}
		}
	}

	/**
	   Compiles a list of the children of the specified group that
	   are checkable views and marked as checked.
	*/
	public ArrayList collectCheckedChildren(ViewGroup action) {
		// Works on a copy of the checked set. It adds the ids of checked CheckableView children,
		// as Integers and in child order, rather than the views themselves.
		HashSet<Integer> checkedIds = new HashSet<>((HashSet<Integer>) selection);
		ArrayList result = new ArrayList<>();
		for (int i = 0; i < action.getChildCount(); i++) {
			View child = action.getChildAt(i);
			if (child instanceof CheckableView && checkedIds.contains(child.getId())) {
				result.add(child.getId());
			}
		}
		return result;
	}

	/**
	   Returns the ID of the chip that is currently checked. If there is
	   no such chip, or singleSelection is false, this method returns -1.
	*/
	public int getCheckedId() {
		// stdNaming acts as the single-selection switch here. HashSet order is undefined, so with
		// several ids checked the one returned is not fixed; with one id it is that id.
		HashSet<Integer> checkedIds = (HashSet<Integer>) this.selection;
		if (stdNaming && !checkedIds.isEmpty()) {
			return checkedIds.iterator().next();
		}
		return -1;
	}
}
