// Stands in for the data-binding base adapters' mapper, which depends on no other mapper.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.a_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
    @Override
    public List a() {
        return new ArrayList();
    }
}
