// Stands in for the kotlin stdlib's CoroutineContext.plus, minified as l2.e0_2.
package l2;

import app.coroutine.context.CombinedContext;
import app.coroutine.context.CoroutineContext;
import app.coroutine.context.EmptyCoroutineContext;

public final class e0_2 {
    public static CoroutineContext t(CoroutineContext left, CoroutineContext right) {
        if (right == EmptyCoroutineContext.INSTANCE) return left;
        return right.fold(left, (acc, element) -> {
            CoroutineContext removed = acc.minusKey(element.getKey());
            return removed == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(element, removed);
        });
    }
}
