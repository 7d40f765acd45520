/*
 * Wraps a t as a q.a_2; the two longs pass straight through, while the p argument is first
 * converted by e.a.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.t;

import com.ss.android.socialbase.downloader.d.p;
import com.ss.android.socialbase.downloader.d.q;

public final class e$31 extends q.a_2 {

	public final t a;

	public e$31(t wrapped) {
		this.a = wrapped;
	}

	@Override
	public boolean a(long start, long end, p completion) {
		return a.a(start, end, e.a(completion));
	}
}
