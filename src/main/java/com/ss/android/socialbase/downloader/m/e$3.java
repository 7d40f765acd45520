/*
 * Wraps an r as a g.a_2, forwarding the task, its info object and the int count unchanged.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.r;
import a.b.a.d.b.h.b;

import com.ss.android.socialbase.downloader.d.g;

public final class e$3 extends g.a_2 {

	public final r a;

	public e$3(r wrapped) {
		this.a = wrapped;
	}

	@Override
	public void a(b task, a.b.a.d.b.f.a_2 info, int retryCount) {
		a.a(task, info, retryCount);
	}
}
