// Stand-in for androidx.fragment.app.Fragment: lifecycle callbacks, host, manager and arguments of one fragment.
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
    public boolean mCalled;
    public View mView;
    public FragmentManager mFragmentManager;
    public FragmentHostCallback mHost;
    public boolean mDeferStart;
    public String mWho = UUID.randomUUID().toString();
    public Bundle mArguments;
    int state, containerId;
    boolean added, detached, menuVisible = true, userVisibleHint = true;
    String tag;
    ViewGroup container;
    FragmentManager child;
    final Lifecycle lifecycle = new Lifecycle();

    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    public void onCreate(Bundle savedInstanceState) { mCalled = true; }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    /**
     * Takes only the view, where the library's onViewCreated also receives the saved-state Bundle.
     */
    public void onViewCreated(View view) { }
    public void onStart() { mCalled = true; }
    public void onResume() { mCalled = true; }
    public void onStop() { mCalled = true; }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }

    public Context getContext() { return mHost == null ? null : mHost.mContext; }
    public FragmentActivity getActivity() { return mHost == null ? null : mHost.activity; }
    public FragmentActivity requireActivity() {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return mHost.activity;
    }
    public Context requireContext() {
        if (getContext() == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return getContext();
    }
    public Resources getResources() { return requireContext().getResources(); }
    public boolean isAdded() { return mHost != null && added; }
    public boolean isVisible() { return isAdded() && mView != null && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE; }
    public FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return mFragmentManager;
    }
    public FragmentManager getChildFragmentManager() {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        if (child == null) {
            child = new FragmentManager();
            child.mHost = mHost;
            child.parent = this;
            child.dispatch(state);
        }
        return child;
    }
    public void setMenuVisibility(boolean visible) { menuVisible = visible; }
    public void setUserVisibleHint(boolean visible) {
        boolean deferred = mDeferStart;
        userVisibleHint = visible;
        mDeferStart = state < 3 && !visible;
        if (deferred && !mDeferStart && added && mFragmentManager != null) mFragmentManager.mFragmentStore.active.get(mWho).moveToExpectedState();
    }
    /**
     * Passes requestCode through unchanged and maps it to this fragment, where the library rejects
     * codes wider than 16 bits.
     */
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        requireActivity().requests.put(requestCode, mWho);
        requireActivity().startActivityForResult(intent, requestCode, options);
    }
    public void requestPermissions(String[] permissions, int requestCode) {
        requireActivity().requests.put(requestCode, mWho);
        requireActivity().requestPermissions(permissions, requestCode);
    }
    /**
     * Shorter than the library's form, which also shows the identity hash and the id, and labels
     * the tag.
     */
    @Override
    public String toString() { return getClass().getSimpleName() + "{" + mWho + (tag == null ? "" : " " + tag) + "}"; }
}
