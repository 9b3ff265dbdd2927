/*
 * Helpers that observe LiveData and pass each non-null value to a callback, skipping nulls. Both
 * observeOnce forms remove their observer after the first non-null value. The form without an
 * owner uses observeForever, so its observer stays registered until such a value arrives. The
 * owner form can also end with the owner's lifecycle. watch keeps passing on non-null values for
 * as long as the owner lets it observe.
 */
package com.calrira.locus.extensions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import callbacks.UnaryCallback;

import runtime.Objects2;

public final class LiveDataKt {
    public static final <T> void observeOnce(final LiveData<T> liveData, final UnaryCallback func) {
        Objects2.checkParam(liveData, "<this>");
        Objects2.checkParam(func, "func");
        // A null value never ends this observer, so a source that only ever emits null keeps it
        // registered for good.
        liveData.observeForever(new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (value != null) {
                    func.invoke(value);
                    // removeObserver runs after invoke, so if the callback throws, the observer
                    // stays registered and sees the next value.
                    liveData.removeObserver(this);
                }
            }
        });
    }

    public static final <T> void watch(LiveData<T> liveData, LifecycleOwner owner, final UnaryCallback func) {
        Objects2.checkParam(liveData, "<this>");
        Objects2.checkParam(owner, "owner");
        Objects2.checkParam(func, "func");
        liveData.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (value != null) {
                    func.invoke(value);
                }
            }
        });
    }

    public static final <T> void observeOnce(final LiveData<T> liveData, LifecycleOwner lifecycleOwner, final UnaryCallback func) {
        Objects2.checkParam(liveData, "<this>");
        Objects2.checkParam(lifecycleOwner, "lifecycleOwner");
        Objects2.checkParam(func, "func");
        liveData.observe(lifecycleOwner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (value != null) {
                    func.invoke(value);
                    liveData.removeObserver(this);
                }
            }
        });
    }
}
