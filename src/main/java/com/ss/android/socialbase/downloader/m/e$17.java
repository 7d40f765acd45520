/*
 * Wraps a k as an am.a_2 and passes both int arguments straight through to it.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.k;

import com.ss.android.socialbase.downloader.d.am;

public final class e$17 extends am.a_2 {

	public final k a;

	public e$17(k wrapped) {
		this.a = wrapped;
	}

	@Override
	public void a(int currentBytes, int totalBytes) {
		a.a(currentBytes, totalBytes);
	}
}
