// Stand-in for androidx.fragment.app.Fragment, with the minified member names the code calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.UUID;

public class Fragment implements LifecycleOwner {
    public boolean M;
    public View O;
    public FragmentManager B;
    public w_2 C_3;
    public boolean P_3;
    public String o_2 = UUID.randomUUID().toString();
    public Bundle p;
    int state, containerId;
    boolean added, detached, menuVisible = true, userVisibleHint = true;
    String tag;
    ViewGroup container;
    FragmentManager child;
    final Lifecycle lifecycle = new Lifecycle();

    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    public void onCreate(Bundle savedInstanceState) { M = true; }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onViewCreated(View view) { }
    public void onStart() { M = true; }
    public void onResume() { M = true; }
    public void onStop() { M = true; }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }

    public Context getContext() { return C_3 == null ? null : C_3.y; }
    public FragmentActivity getActivity() { return C_3 == null ? null : C_3.activity; }
    public FragmentActivity requireActivity() {
        if (C_3 == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return C_3.activity;
    }
    public Context requireContext() {
        if (getContext() == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return getContext();
    }
    public Resources getResources() { return requireContext().getResources(); }
    public boolean isAdded() { return C_3 != null && added; }
    public boolean isVisible() { return isAdded() && O != null && O.getWindowToken() != null && O.getVisibility() == View.VISIBLE; }
    public FragmentManager getParentFragmentManager() {
        if (B == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return B;
    }
    public FragmentManager getChildFragmentManager() {
        if (C_3 == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        if (child == null) {
            child = new FragmentManager();
            child.o = C_3;
            child.parent = this;
            child.dispatch(state);
        }
        return child;
    }
    public void setMenuVisibility(boolean visible) { menuVisible = visible; }
    public void setUserVisibleHint(boolean visible) {
        boolean deferred = P_3;
        userVisibleHint = visible;
        P_3 = state < 3 && !visible;
        if (deferred && !P_3 && added && B != null) B.c.active.get(o_2).k();
    }
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        requireActivity().requests.put(requestCode, o_2);
        requireActivity().startActivityForResult(intent, requestCode, options);
    }
    public void requestPermissions(String[] permissions, int requestCode) {
        requireActivity().requests.put(requestCode, o_2);
        requireActivity().requestPermissions(permissions, requestCode);
    }
    @Override
    public String toString() { return getClass().getSimpleName() + "{" + o_2 + (tag == null ? "" : " " + tag) + "}"; }
}
