/*
 * Takes a location result from Locus and acts on it according to the kind chosen when the handler
 * was built. Only the default branch writes outside the method: it copies latitude and longitude
 * onto the owning OrderRegisterFragment's public fields, and onOrderChanged later puts them in its
 * request URL.
 */
package app.inbound;

import androidx.fragment.app.Fragment;

import com.calrira.locus.LocusResult;

import callbacks.UnaryCallback;

public final class LocationResultHandler implements UnaryCallback {
    /**
     * Picks the branch in invoke: PendingOrdersFragment passes 0 or 1, and OrderRegisterFragment
     * passes 2, which falls to the default.
     */
    public final int kind;
    public final Fragment owner;

    public LocationResultHandler(int kind, Fragment fragment) {
        this.kind = kind;
        this.owner = fragment;
    }

    // Kinds 0 and 1 serve PendingOrdersFragment; any other kind stores the fix on OrderRegisterFragment.
    @Override
    public Object invoke(Object locusResult) {
        switch (kind) {
            case 0: {
                LocusResult result =(LocusResult) locusResult;

                if (result != null && result.getLocation() != null) {
                    double latitude = result.getLocation().getLatitude();
                    double longitude = result.getLocation().getLongitude();
                }
                return null;
            }
            case 1: {
                LocusResult result = (LocusResult) locusResult;

                if (result != null && result.getLocation() != null) {
                    double latitude = result.getLocation().getLatitude();
                    double longitude = result.getLocation().getLongitude();
                }
                return null;
            }
            // For any kind other than 0 or 1, owner must be an OrderRegisterFragment, or the cast
            // below throws ClassCastException.
            default: {
                LocusResult result = (LocusResult) locusResult;

                // A null result, or one with no location, leaves the fields as they were, so the
                // previous fix (or 0.0) stays in use.
                if (result != null && result.getLocation() != null) {
                    ((OrderRegisterFragment) owner).latitude = result.getLocation().getLatitude();
                    ((OrderRegisterFragment) owner).longitude = result.getLocation().getLongitude();
                }
                // UnaryCallback needs a return value, and every branch returns null.
                return null;
            }
        }
    }
}
