// Stands in for androidx.databinding.DataBinderMapper: a mapper lists the mappers it depends on.
package androidx.databinding;

import java.util.List;

public abstract class DataBinderMapper {
    public abstract List collectDependencies();
}
