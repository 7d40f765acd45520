/*
 * Wraps an s as an ak.a_2 that forwards two ints and returns the long it gets back.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.e.s;

import com.ss.android.socialbase.downloader.d.ak;

public final class e$27 extends ak.a_2 {

	public final s a;

	public e$27(s wrapped) {
		this.a = wrapped;
	}

	@Override
	public long a(int current, int previous) {
		return a.a(current, previous);
	}
}
