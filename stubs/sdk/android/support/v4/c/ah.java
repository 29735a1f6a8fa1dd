// Stand-in for an obfuscated support-library activity (ah): used exactly as android.support.v4.app.FragmentActivity.
package android.support.v4.c;

import android.support.v4.app.FragmentActivity;

public class ah extends FragmentActivity {
}
