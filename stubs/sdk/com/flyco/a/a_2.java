// Stand-in for the Flyco animation library's animation base (obfuscated name a_2): an animation played on a view.
package com.flyco.a;

import android.view.View;

public abstract class a_2 {

    public abstract void a(View view);
}
