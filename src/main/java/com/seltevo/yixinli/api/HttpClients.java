package com.seltevo.yixinli.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The app's loopj clients. Each request runs in a context of its own on top of the client's shared
 * one (which keeps the cookies): httpclient 4.5 keeps a request's connection in its context, so
 * requests running at the same time on one shared context would take each other's connection.
 */
public final class HttpClients {

	private HttpClients() {
	}

	public static AsyncHttpClient async() {
		return new AsyncHttpClient() {
			@Override
			protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
					HttpUriRequest request, String contentType, ResponseHandlerInterface handler, Context context) {
				return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), request, contentType, handler, context);
			}
		};
	}

	public static SyncHttpClient sync() {
		return new SyncHttpClient() {
			@Override
			protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
					HttpUriRequest request, String contentType, ResponseHandlerInterface handler, Context context) {
				return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), request, contentType, handler, context);
			}
		};
	}
}
