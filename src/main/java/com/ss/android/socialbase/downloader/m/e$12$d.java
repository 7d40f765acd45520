/*
 * Posted by e$12.a to call a(task) on the outer wrapper's listener on the main thread.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.h.b;

public class e$12$d implements Runnable {

	public final e$12 b;
	public final b a;

	public e$12$d(e$12 outer, b task) {
		this.b = outer;
		this.a = task;
	}

	@Override
	public void run() {
		b.a.a(a);
	}
}
