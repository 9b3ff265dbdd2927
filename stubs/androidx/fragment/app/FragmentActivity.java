// Stand-in for androidx.fragment.app.FragmentActivity: an activity whose FragmentManager follows its lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class FragmentActivity extends Activity {
    final FragmentManager fragments = new FragmentManager();
    final HashMap<Integer, String> requests = new HashMap<>();

    public FragmentActivity() {
        fragments.mHost = new FragmentHostCallback(this);
    }

    public FragmentManager getSupportFragmentManager() { return fragments; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatch(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(2);
        fragments.dispatch(3);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatch(4);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatch(3);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatch(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatch(0);
        // Leaves mHost set, so ensureExecReady still passes after destroy; the library's manager
        // drops its host here and then reports that it has been destroyed.
        fragments.mDestroyed = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = fragments.findByWho(requests.remove(requestCode));
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = fragments.findByWho(requests.remove(requestCode));
        if (fragment != null) fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
