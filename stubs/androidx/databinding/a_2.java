// Stands in for androidx.databinding.DataBinderMapper (minified a_2); a() is collectDependencies.
package androidx.databinding;

import java.util.List;

public abstract class a_2 {
    public abstract List a();
}
