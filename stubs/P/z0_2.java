// Stand-in for androidx WindowInsetsCompat: the system window insets, convertible to and from the platform's.
package P;

import android.graphics.Insets;
import android.view.WindowInsets;

public class z0_2 {
    public final x0 a;

    public z0_2(x0 impl) { a = impl; }

    public int a() { return a.j().d; }

    public int b() { return a.j().a; }

    public int c() { return a.j().c; }

    public int d() { return a.j().b; }

    /**
     * Keeps only the four system window insets; WindowInsetsCompat wraps the whole platform
     * object.
     */
    public static z0_2 f(WindowInsets insets) {
        return new z0_2(new x0(new G.c_2(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())));
    }

    public WindowInsets g() {
        return new WindowInsets.Builder().setSystemWindowInsets(Insets.of(b(), d(), c(), a())).build();
    }
}
