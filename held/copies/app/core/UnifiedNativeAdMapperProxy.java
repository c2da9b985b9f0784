/*
 * Client-side Binder proxy for a remote unified native ad mapper. Each method obtains a data
 * parcel, sends it with a fixed transaction code and decodes the reply. The value getters read the
 * reply and then recycle it. The void calls go through transactVoid, and the three DynamicObject
 * getters hand the whole reply to ObjectWrapperUtil.unwrap. The codes, and the order of values
 * written and read, must match what the remote implementation expects; a mismatch reads the wrong
 * data rather than failing.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class UnifiedNativeAdMapperProxy extends RemoteProxy2 implements NativeAdMapperInterface {
	public UnifiedNativeAdMapperProxy(IBinder iBinder) {
		// Binder interface descriptor handed to the base proxy; it has to match the descriptor the
		// service side uses.
		super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
	}

	@Override
	public final boolean hasVideoContent() {
		Parcel reply = transact(obtainData(), 17);
		ClassLoader classLoader = ParcelUtil.CLASS_LOADER;
		// Booleans arrive as an int, and any nonzero value is true.
		boolean z = reply.readInt() != 0;
		// Each reply is read fully before recycle, because a recycled parcel must not be read
		// again.
		reply.recycle();
		return z;
	}

	@Override
	public final float getAspectRatio() {
		Parcel reply = transact(obtainData(), 25);
		float readFloat = reply.readFloat();
		reply.recycle();
		return readFloat;
	}

	@Override
	public final void recordImpression() {
		transactVoid(obtainData(), 26);
	}

	@Override
	public final float getDuration() {
		Parcel reply = transact(obtainData(), 24);
		float readFloat = reply.readFloat();
		reply.recycle();
		return readFloat;
	}

	@Override
	public final boolean hasOverrideImages() {
		Parcel reply = transact(obtainData(), 18);
		ClassLoader classLoader = ParcelUtil.CLASS_LOADER;
		boolean z = reply.readInt() != 0;
		reply.recycle();
		return z;
	}

	@Override
	public final void trackView(DynamicObject objectWrapper) {
		Parcel data = obtainData();
		ParcelUtil.writeWrapper(data, objectWrapper);
		transactVoid(data, 20);
	}

	@Override
	public final String getBody() {
		Parcel reply = transact(obtainData(), 2);
		String readString = reply.readString();
		reply.recycle();
		return readString;
	}

	@Override
	public final List getImages() {
		Parcel reply = transact(obtainData(), 3);
		// List elements are unparcelled with the shared class loader from ParcelUtil.
		ArrayList<?> readArrayList = reply.readArrayList(ParcelUtil.CLASS_LOADER);
		reply.recycle();
		return readArrayList;
	}

	@Override
	public final String getCallToAction() {
		Parcel reply = transact(obtainData(), 4);
		String readString = reply.readString();
		reply.recycle();
		return readString;
	}

	@Override
	public final AdResponseInterface getIcon() {
		Parcel reply = transact(obtainData(), 5);
		// The reply holds a strong binder, which AdResponseStub.asInterface turns into the
		// returned interface.
		AdResponseInterface adResponseInterface = AdResponseStub.asInterface(reply.readStrongBinder());
		reply.recycle();
		return adResponseInterface;
	}

	@Override
	public final String getHeadline() {
		Parcel reply = transact(obtainData(), 7);
		String readString = reply.readString();
		reply.recycle();
		return readString;
	}

	@Override
	public final String getStore() {
		Parcel reply = transact(obtainData(), 9);
		String readString = reply.readString();
		reply.recycle();
		return readString;
	}

	@Override
	public final String getPrice() {
		Parcel reply = transact(obtainData(), 6);
		String readString = reply.readString();
		reply.recycle();
		return readString;
	}

	@Override
	public final double getStarRating() {
		Parcel reply = transact(obtainData(), 8);
		double readDouble = reply.readDouble();
		reply.recycle();
		return readDouble;
	}

	@Override
	public final String getAdvertiser() {
		Parcel reply = transact(obtainData(), 10);
		String readString = reply.readString();
		reply.recycle();
		return readString;
	}

	@Override
	public final DynamicObject getAdChoicesContent() {
		// The whole reply parcel goes to ObjectWrapperUtil.unwrap, which produces the returned
		// wrapper.
		return ObjectWrapperUtil.unwrap(transact(obtainData(), 14));
	}

	@Override
	public final VideoControllerService getVideoController() {
		Parcel reply = transact(obtainData(), 11);
		VideoControllerService controller = VideoControllerStub.asInterface(reply.readStrongBinder());
		reply.recycle();
		return controller;
	}

	@Override
	public final AttributionInfoInterface getAdapterCreator() {
		Parcel reply = transact(obtainData(), 12);
		AttributionInfoInterface attributionInfo = AttributionInfoStub.asInterface(reply.readStrongBinder());
		reply.recycle();
		return attributionInfo;
	}

	@Override
	public final DynamicObject getMediaView() {
		return ObjectWrapperUtil.unwrap(transact(obtainData(), 13));
	}

	@Override
	public final Bundle getExtras() {
		Parcel reply = transact(obtainData(), 16);
		// The bundle is read through ParcelUtil.readParcelable with Bundle.CREATOR.
		Bundle bundle = (Bundle) ParcelUtil.readParcelable(reply, Bundle.CREATOR);
		reply.recycle();
		return bundle;
	}

	@Override
	public final void destroy() {
		transactVoid(obtainData(), 19);
	}

	@Override
	public final float getMediaDuration() {
		Parcel reply = transact(obtainData(), 23);
		float readFloat = reply.readFloat();
		reply.recycle();
		return readFloat;
	}

	@Override
	public final void trackViews(DynamicObject objectWrapper, DynamicObject objectWrapper2, DynamicObject objectWrapper3) {
		// The three wrappers are written in argument order, and the remote side must read them in
		// that order.
		Parcel data = obtainData();
		ParcelUtil.writeWrapper(data, objectWrapper);
		ParcelUtil.writeWrapper(data, objectWrapper2);
		ParcelUtil.writeWrapper(data, objectWrapper3);
		transactVoid(data, 21);
	}

	@Override
	public final void untrackView(DynamicObject objectWrapper) {
		Parcel data = obtainData();
		ParcelUtil.writeWrapper(data, objectWrapper);
		transactVoid(data, 22);
	}

	@Override
	public final DynamicObject getOverrideClickHandler() {
		return ObjectWrapperUtil.unwrap(transact(obtainData(), 15));
	}
}
