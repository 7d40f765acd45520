/*
 * Wraps an s as a p.a_2 whose a() simply calls the wrapped a().
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.s;

import com.ss.android.socialbase.downloader.d.p;

public final class e$20 extends p.a_2 {

	public final s a;

	public e$20(s wrapped) {
		this.a = wrapped;
	}

	@Override
	public void a() {
		a.a();
	}
}
