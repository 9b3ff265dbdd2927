// Stand-in for play-services-location zzem, the request to remove geofences by id, sent to the location service.
package j1;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class N_2 implements Parcelable {
    public final List<String> a;
    private final PendingIntent b;
    private final String c;

    public N_2(List<String> ids, PendingIntent intent, String tag) {
        a = ids;
        b = intent;
        c = tag;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(a);
        out.writeTypedObject(b, flags);
        out.writeString(c);
    }

    public static final Creator<N_2> CREATOR = new Creator<N_2>() {
        @Override
        public N_2 createFromParcel(Parcel in) {
            return new N_2(in.createStringArrayList(), in.readTypedObject(PendingIntent.CREATOR), in.readString());
        }

        @Override
        public N_2[] newArray(int size) { return new N_2[size]; }
    };
}
