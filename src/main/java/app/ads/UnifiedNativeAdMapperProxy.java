package app.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzdj;
import com.google.android.gms.ads.internal.client.zzdk;
import com.onesignal.i3_2;

import java.util.ArrayList;
import java.util.List;

import wrapper.ObjectWrapper;

/**
 * Client side of the remote mapper interface named in the constructor. Every call builds a request
 * with obtainRequest and sends it with an integer code that picks the remote method. Each code
 * must match the remote side exactly and stay unique within this class.
 */
public final class UnifiedNativeAdMapperProxy extends BaseBinderProxy implements UnifiedNativeAdMapper {
    public UnifiedNativeAdMapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    @Override
    public final AdChoicesInfo getAdChoicesInfo() {
        // The reply is read fully before it is recycled. A recycled parcel can be handed out
        // again, so reading after recycle could return unrelated data.
        Parcel reply = transactAndReadReply(obtainRequest(), 12);
        AdChoicesInfo adChoicesInfo = AdChoicesInfoStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return adChoicesInfo;
    }

    @Override
    public final String getAdvertiser() {
        // String getters return whatever the remote wrote, and that may be null.
        Parcel reply = transactAndReadReply(obtainRequest(), 10);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getBody() {
        Parcel reply = transactAndReadReply(obtainRequest(), 9);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getCallToAction() {
        Parcel reply = transactAndReadReply(obtainRequest(), 4);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final float getCurrentTime() {
        // Read the reply as the same type the remote wrote. Reading a float where a double was
        // written, or the other way round, misreads the reply.
        Parcel reply = transactAndReadReply(obtainRequest(), 25);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final float getDuration() {
        Parcel reply = transactAndReadReply(obtainRequest(), 24);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final Bundle getExtras() {
        Parcel reply = transactAndReadReply(obtainRequest(), 16);
        Bundle bundle = (Bundle) ParcelUtil.readTyped(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    @Override
    public final String getHeadline() {
        Parcel reply = transactAndReadReply(obtainRequest(), 2);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final ObjectWrapper getImage() {
        return i3_2.c(transactAndReadReply(obtainRequest(), 13));
    }

    @Override
    public final List getImages() {
        Parcel reply = transactAndReadReply(obtainRequest(), 3);
        // Elements are resolved with the class loader from ParcelUtil. The list is raw, so element
        // types are not checked here.
        ArrayList readArrayList = reply.readArrayList(ParcelUtil.classLoader);
        reply.recycle();
        return readArrayList;
    }

    @Override
    public final ObjectWrapper getLogo() {
        return i3_2.c(transactAndReadReply(obtainRequest(), 14));
    }

    @Override
    public final float getMediaContentAspectRatio() {
        Parcel reply = transactAndReadReply(obtainRequest(), 23);
        float readFloat = reply.readFloat();
        reply.recycle();
        return readFloat;
    }

    @Override
    public final ObjectWrapper getMediaView() {
        return i3_2.c(transactAndReadReply(obtainRequest(), 15));
    }

    @Override
    public final String getPrice() {
        Parcel reply = transactAndReadReply(obtainRequest(), 7);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final double getStarRating() {
        Parcel reply = transactAndReadReply(obtainRequest(), 8);
        double readDouble = reply.readDouble();
        reply.recycle();
        return readDouble;
    }

    @Override
    public final String getStore() {
        Parcel reply = transactAndReadReply(obtainRequest(), 6);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final zzdk getVideoController() {
        Parcel reply = transactAndReadReply(obtainRequest(), 11);
        // The binder is read out of the reply before the recycle and then wrapped as a video
        // controller.
        zzdk controller = zzdj.zzb(reply.readStrongBinder());
        reply.recycle();
        return controller;
    }

    @Override
    public final NativeAdImage getIcon() {
        Parcel reply = transactAndReadReply(obtainRequest(), 5);
        NativeAdImage icon = NativeAdImageStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return icon;
    }

    /**
     * This call returns no value, so there is no reply to read. The request carries only the
     * wrapped view.
     */
    @Override
    public final void trackView(ObjectWrapper view) {
        Parcel request = obtainRequest();
        ParcelUtil.writeInterface(request, view);
        transactVoid(request, 20);
    }

    @Override
    public final void untrackView(ObjectWrapper view) {
        Parcel request = obtainRequest();
        ParcelUtil.writeInterface(request, view);
        transactVoid(request, 22);
    }

    @Override
    public final boolean getHasOverlay() {
        Parcel reply = transactAndReadReply(obtainRequest(), 18);
        ClassLoader classLoader = ParcelUtil.classLoader;
        // The boolean arrives as an int, and any nonzero value counts as true.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final boolean getIsReady() {
        Parcel reply = transactAndReadReply(obtainRequest(), 17);
        ClassLoader classLoader = ParcelUtil.classLoader;
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final void recordImpression() {
        transactVoid(obtainRequest(), 19);
    }

    /**
     * Parcel fields carry no names, so the three wrappers must stay in this order: view, then
     * clickable views, then non-clickable views.
     */
    @Override
    public final void trackViews(ObjectWrapper view, ObjectWrapper clickableViews, ObjectWrapper nonClickableViews) {
        Parcel request = obtainRequest();
        ParcelUtil.writeInterface(request, view);
        ParcelUtil.writeInterface(request, clickableViews);
        ParcelUtil.writeInterface(request, nonClickableViews);
        transactVoid(request, 21);
    }
}
