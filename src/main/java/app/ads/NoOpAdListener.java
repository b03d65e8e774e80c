/*
 * Ad listener that accepts an error callback and ignores it, taking no action.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzcx;
import com.google.android.gms.ads.internal.client.zze;

import javax.annotation.Nullable;

public final class NoOpAdListener extends zzcx {
    @Override
    public final void zze(@Nullable zze error) {
    }
}
