/*
 * Supplies this module's data binding mappers. collectDependencies returns a new two-element list:
 * the base adapters mapper first, then the signature view mapper.
 */
package com.melmemex.software.pepsico_vb;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new se.warting.signatureview.DataBinderMapperImpl());
        return arrayList;
    }
}
