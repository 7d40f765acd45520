/*
 * Wraps a w as a v.a_2, forwarding the list callback and the boolean query unchanged to it.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.w;

import com.ss.android.socialbase.downloader.d.v;

import java.util.List;

public final class e$16 extends v.a_2 {

	public final w a;

	public e$16(w wrapped) {
		this.a = wrapped;
	}

	@Override
	public void a(List<String> list) {
		a.a(list);
	}

	@Override
	public boolean a() {
		return a.a();
	}
}
