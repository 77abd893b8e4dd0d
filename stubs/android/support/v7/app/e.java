// Stand-in for the support library's activity base, which the code names by its shrunk name
// and no served package holds; it hands on to the Android framework's Activity.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class e extends Activity {

    /** Sets the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The fragment manager that shows this activity's dialogs. */
    public FragmentManager f() {
        return getFragmentManager();
    }
}
