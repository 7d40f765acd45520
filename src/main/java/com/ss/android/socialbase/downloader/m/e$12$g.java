/*
 * Posted by e$12.i to call g(task) on the outer's listener as a u, after i has checked that type.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.u;
import a.b.a.d.b.h.b;

public class e$12$g implements Runnable {

	public final e$12 b;
	public final b a;

	public e$12$g(e$12 outer, b task) {
		this.b = outer;
		this.a = task;
	}

	@Override
	public void run() {
		((u) b.a).g(a);
	}
}
