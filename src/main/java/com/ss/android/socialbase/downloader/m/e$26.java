/*
 * Wraps an i as an ai.a_2, forwarding each of the three task checks to the matching method and
 * returning its boolean.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.i;
import a.b.a.d.b.h.b;

import com.ss.android.socialbase.downloader.d.ai;

public final class e$26 extends ai.a_2 {

	public final i a;

	public e$26(i wrapped) {
		this.a = wrapped;
	}

	@Override
	public boolean a(b task) {
		return a.a(task);
	}

	@Override
	public boolean b(b task) {
		return a.b(task);
	}

	@Override
	public boolean c(b task) {
		return a.c(task);
	}
}
