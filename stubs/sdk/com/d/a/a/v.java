// Stand-in for loopj android-async-http's obfuscated v: its JsonHttpResponseHandler, under that name.
package com.d.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

public class v extends JsonHttpResponseHandler {
}
