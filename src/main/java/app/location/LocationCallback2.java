/*
 * Unary callback that takes a LocusResult and always returns null; the owner must be an
 * InboundOrdersFragment, or the cast fails.
 */
package app.location;

import androidx.fragment.app.Fragment;

import com.calrira.locus.LocusResult;

import app.inbound.InboundOrdersFragment;
import callbacks.UnaryCallback;

/* Location callback (kind 3): stores each fix on InboundOrdersFragment as text. */
public final class LocationCallback2 implements UnaryCallback {
    public final int kind;
    public final Fragment owner;

    public LocationCallback2(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object locusResult) {
        LocusResult result = (LocusResult) locusResult;
        // A null result, or one without a location, leaves the stored coordinates unchanged; a
        // latitude of 12.5 is stored as "12.5".
        if (result != null && result.getLocation() != null) {
            ((InboundOrdersFragment) owner).latitude = String.valueOf(result.getLocation().getLatitude());
            ((InboundOrdersFragment) owner).longitude = String.valueOf(result.getLocation().getLongitude());
        }
        return null;
    }
}
