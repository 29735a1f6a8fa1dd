// Stand-in for loopj android-async-http's obfuscated as: its TextHttpResponseHandler, under that name.
package com.d.a.a;

import com.loopj.android.http.TextHttpResponseHandler;

public abstract class as extends TextHttpResponseHandler {
}
