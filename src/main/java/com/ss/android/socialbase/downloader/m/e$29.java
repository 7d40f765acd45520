/*
 * Wraps a v as an h.a_2 that passes both strings to it and returns its Uri.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.v;

import android.net.Uri;

import com.ss.android.socialbase.downloader.d.h;

public final class e$29 extends h.a_2 {

	public final v a;

	public e$29(v wrapped) {
		this.a = wrapped;
	}

	@Override
	public Uri a(String id, String fallbackUri) {
		return a.a(id, fallbackUri);
	}
}
