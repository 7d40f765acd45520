/*
 * Wraps a y as an i.a_2 whose a() returns the wrapped a() result.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.y;

import com.ss.android.socialbase.downloader.d.i;

public final class e$6 extends i.a_2 {

	public final y a;

	public e$6(y wrapped) {
		this.a = wrapped;
	}

	@Override
	public boolean a() {
		return a.a();
	}
}
