/*
 * Wraps a c as a k.a_2. Text is parsed into a JSONObject before forwarding, and b() yields an
 * array only when the wrapped object is an n.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.c;
import a.b.a.d.b.d.n;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.d.k;

import org.json.JSONException;
import org.json.JSONObject;

public final class e$4 extends k.a_2 {

	public final c a;

	public e$4(c wrapped) {
		this.a = wrapped;
	}

	@Override
	public void a(String jsonData) {
		if (TextUtils.isEmpty(jsonData)) {
			return;
		}
		try {
			a.a(new JSONObject(jsonData));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int[] b() {
		if (a instanceof n) {
			return ((n) a).a();
		}
		return null;
	}

	@Override
	public String a() {
		return a.b();
	}
}
