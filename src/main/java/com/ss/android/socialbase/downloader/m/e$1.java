/*
 * Presents a c object as an a_2.a_3. a() returns a_5.a() unchanged, and each other getter reads
 * one part from a_5 and wraps it with the matching e.a overload. Nothing is cached, so every call
 * builds a fresh wrapper. A call returns null when the part it reads is null, because every
 * overload used here maps null to null. The int-keyed methods pass the type number through d.e
 * before they query a_5.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.h.b;
import a.b.a.d.b.h.c;
import a.b.a.d.b.o.d;

import com.ss.android.socialbase.downloader.d.ac;
import com.ss.android.socialbase.downloader.d.ai;
import com.ss.android.socialbase.downloader.d.ak;
import com.ss.android.socialbase.downloader.d.f;
import com.ss.android.socialbase.downloader.d.g;
import com.ss.android.socialbase.downloader.d.h;
import com.ss.android.socialbase.downloader.d.i;
import com.ss.android.socialbase.downloader.d.j;
import com.ss.android.socialbase.downloader.d.k;
import com.ss.android.socialbase.downloader.d.m;
import com.ss.android.socialbase.downloader.d.q;
import com.ss.android.socialbase.downloader.d.w;
import com.ss.android.socialbase.downloader.g.a_2;

public final class e$1 extends a_2.a_3 {

	public final c a_5;

	public e$1(c engineTask) {
		this.a_5 = engineTask;
	}

	@Override
	public b a() {
		return a_5.a();
	}

	/**
	 * Getter letters do not match the a_5 methods they read: b() reads f() and e() reads c(). Keep
	 * each pairing when editing.
	 */
	@Override
	public f b() {
		return e.a(a_5.f());
	}

	@Override
	public ac c() {
		return e.a(a_5.j());
	}

	@Override
	public ai d() {
		return e.a(a_5.k());
	}

	@Override
	public i e() {
		return e.a(a_5.c());
	}

	@Override
	public g f() {
		return e.a(a_5.d());
	}

	@Override
	public w g() {
		return e.a(a_5.h());
	}

	@Override
	public ak h() {
		return e.a(a_5.g());
	}

	@Override
	public q i() {
		return e.a(a_5.i());
	}

	@Override
	public k j() {
		return e.a(a_5.e());
	}

	@Override
	public h k() {
		return e.a(a_5.l());
	}

	@Override
	public m l() {
		return e.a(a_5.r());
	}

	@Override
	public int a(int type) {
		return a_5.b(d.e(type));
	}

	// Listeners of every type except SUB are delivered on the main thread.
	@Override
	public j b(int typeId) {
		return e.a(a_5.c(d.e(typeId)), typeId != a.b.a.d.b.b.h.SUB.ordinal());
	}

	@Override
	public j a(int typeId, int index) {
		return e.a(a_5.a(d.e(typeId), index), typeId != a.b.a.d.b.b.h.SUB.ordinal());
	}
}
