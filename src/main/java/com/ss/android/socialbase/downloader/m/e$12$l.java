/*
 * Posted by e$12.a(task, info) so the outer's listener receives a(task, info) later on the main
 * thread.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.f.a_2;
import a.b.a.d.b.h.b;

public class e$12$l implements Runnable {

	public final e$12 c;
	public final b a;
	public final a_2 b;

	public e$12$l(e$12 outer, b task, a_2 info) {
		this.c = outer;
		this.a = task;
		this.b = info;
	}

	@Override
	public void run() {
		c.a.a(a, b);
	}
}
