// Stand-in for material NavigationView.OnNavigationItemSelectedListener.
package K1;

public interface b_2 {
}
