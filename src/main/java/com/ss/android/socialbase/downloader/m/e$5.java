/*
 * Wraps a j as an f.a_2 that forwards a long and returns the int result.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.e.j;

import com.ss.android.socialbase.downloader.d.f;

public final class e$5 extends f.a_2 {

	public final j a;

	public e$5(j wrapped) {
		this.a = wrapped;
	}

	@Override
	public int a(long offset) {
		return a.a(offset);
	}
}
