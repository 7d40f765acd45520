/*
 * Wraps an x as a w.a_2; the v argument is converted back through e.a before it is forwarded.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.x;

import com.ss.android.socialbase.downloader.d.v;
import com.ss.android.socialbase.downloader.d.w;

public final class e$28 extends w.a_2 {

	public final x a;

	public e$28(x wrapped) {
		this.a = wrapped;
	}

	@Override
	public boolean a(v callback) {
		return a.a(e.a(callback));
	}
}
