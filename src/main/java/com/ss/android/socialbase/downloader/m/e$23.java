/*
 * Wraps a d as an ac.a_2. Each of its three methods forwards its arguments unchanged to the
 * same-named method on d and returns that result.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.d;
import a.b.a.d.b.h.b;

import com.ss.android.socialbase.downloader.d.ac;

public final class e$23 extends ac.a_2 {

	public final d a;

	public e$23(d wrapped) {
		this.a = wrapped;
	}

	@Override
	public void a(int status, b task, String netLib, String executor) {
		a.a(status, task, netLib, executor);
	}

	@Override
	public boolean a(boolean shouldFallback) {
		return a.a(shouldFallback);
	}

	@Override
	public String a() {
		return a.a();
	}
}
