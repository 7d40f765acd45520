/*
 * Converts callbacks and task descriptions between the com.ss.android.socialbase.downloader.d
 * types and the a.b.a.d.b types, in both directions. Each overload returns null for a null
 * argument and otherwise wraps its argument in a small forwarding class. Converting a value one
 * way and then back therefore gives a wrapper around a wrapper, not the first object. a(c) wraps a
 * whole task lazily, while a(a_2) copies every part and listener into a new c at once. One
 * main-looper Handler is shared by all posting e$12 wrappers.
 */
package com.ss.android.socialbase.downloader.m;

import a.b.a.d.b.d.b;
import a.b.a.d.b.d.d;
import a.b.a.d.b.d.i;
import a.b.a.d.b.d.r;
import a.b.a.d.b.d.t;
import a.b.a.d.b.d.v;
import a.b.a.d.b.d.x;
import a.b.a.d.b.d.y;
import a.b.a.d.b.e.s;
import a.b.a.d.b.h.c;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.d.ac;
import com.ss.android.socialbase.downloader.d.ai;
import com.ss.android.socialbase.downloader.d.ak;
import com.ss.android.socialbase.downloader.d.am;
import com.ss.android.socialbase.downloader.d.f;
import com.ss.android.socialbase.downloader.d.g;
import com.ss.android.socialbase.downloader.d.h;
import com.ss.android.socialbase.downloader.d.j;
import com.ss.android.socialbase.downloader.d.k;
import com.ss.android.socialbase.downloader.d.m;
import com.ss.android.socialbase.downloader.d.p;
import com.ss.android.socialbase.downloader.d.q;
import com.ss.android.socialbase.downloader.d.w;
import com.ss.android.socialbase.downloader.g.a_2;

public class e {

	public static Handler a_5;

	static {
		// Bound to the main looper, so posted callbacks run on the main thread whichever thread
		// first loads this class.
		a_5 = new Handler(Looper.getMainLooper());
	}

	public static Handler a() {
		return a_5;
	}

	public static a_2 a(c engineTask) {
		if (engineTask == null) return null;
		return new e$1(engineTask);
	}

	/**
	 * isMainThread becomes the e$12 flag: true posts each callback to a_5, while false calls the
	 * listener on the caller's thread.
	 */
	public static j a(b engineListener, boolean isMainThread) {
		if (engineListener == null) return null;
		return new e$12(engineListener, isMainThread);
	}

	public static ac a(d engineError) {
		if (engineError == null) return null;
		return new e$23(engineError);
	}

	public static ai a(i engineChunkCheck) {
		if (engineChunkCheck == null) return null;
		return new e$26(engineChunkCheck);
	}

	public static ak a(s engineSpeedProvider) {
		if (engineSpeedProvider == null) return null;
		return new e$27(engineSpeedProvider);
	}

	public static w a(x engineInterceptor) {
		if (engineInterceptor == null) return null;
		return new e$28(engineInterceptor);
	}

	public static h a(v engineUriResolver) {
		if (engineUriResolver == null) return null;
		return new e$29(engineUriResolver);
	}

	/**
	 * e$28 calls this on the v it receives before forwarding.
	 */
	public static a.b.a.d.b.d.w a(com.ss.android.socialbase.downloader.d.v downloadCallback) {
		if (downloadCallback == null) return null;
		return new e$m(downloadCallback);
	}

	public static q a(t engineRangeHandler) {
		if (engineRangeHandler == null) return null;
		return new e$31(engineRangeHandler);
	}

	/**
	 * e$31 calls this on the p it receives before forwarding to t.
	 */
	public static a.b.a.d.b.d.s a(p downloadCompletion) {
		if (downloadCompletion == null) return null;
		return new e$l(downloadCompletion);
	}

	public static g a(r engineRetryPolicy) {
		if (engineRetryPolicy == null) return null;
		return new e$3(engineRetryPolicy);
	}

	public static k a(a.b.a.d.b.d.c engineJsonCallback) {
		if (engineJsonCallback == null) return null;
		return new e$4(engineJsonCallback);
	}

	public static f a(a.b.a.d.b.e.j engineByteSource) {
		if (engineByteSource == null) return null;
		return new e$5(engineByteSource);
	}

	public static com.ss.android.socialbase.downloader.d.i a(y enginePauseCheck) {
		if (enginePauseCheck == null) return null;
		return new e$6(enginePauseCheck);
	}

	/**
	 * Builds a new c from taskInfo.a(), then fills it from taskInfo's getters. Any RemoteException
	 * while reading taskInfo aborts the whole build and returns null, so a caller never gets a
	 * half-filled c.
	 */
	public static c a(a_2 taskInfo) {
		if (taskInfo == null) return null;

		try {
			c engineTask = new c(taskInfo.a());
			// Each getter result is converted back with its reverse overload. The converted type
			// decides which c.a overload receives it, and a null part is passed on as null.
			engineTask
					.a(a(taskInfo.b()))
					.a(a(taskInfo.c()))
					.a(a(taskInfo.e()))
					.a(a(taskInfo.f()))
					.a(a(taskInfo.j()))
					.a(a(taskInfo.g()))
					.a(a(taskInfo.i()))
					.a(a(taskInfo.k()))
					.a(a(taskInfo.d()))
					.a(a(taskInfo.h()))
					.a(a(taskInfo.l()))
			;
			// taskInfo.b gives at most one listener for each of MAIN, SUB and NOTIFICATION. Each
			// is handed to c through a, b and c respectively, keyed by the j object's own
			// hashCode.
			j mainListener;
			if ((mainListener = taskInfo.b(a.b.a.d.b.b.h.MAIN.ordinal())) != null) {
				engineTask.a(mainListener.hashCode(), a(mainListener));
			}
			j subListener;
			if ((subListener = taskInfo.b(a.b.a.d.b.b.h.SUB.ordinal())) != null) {
				engineTask.b(subListener.hashCode(), a(subListener));
			}
			j notifListener;
			if ((notifListener = taskInfo.b(a.b.a.d.b.b.h.NOTIFICATION.ordinal())) != null) {
				engineTask.c(notifListener.hashCode(), a(notifListener));
			}

			// After the single listeners, every indexed listener of each type is copied by the
			// helper below.
			a(engineTask, taskInfo, a.b.a.d.b.b.h.MAIN);
			a(engineTask, taskInfo, a.b.a.d.b.b.h.SUB);
			a(engineTask, taskInfo, a.b.a.d.b.b.h.NOTIFICATION);

			return engineTask;
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	// Copies every listener of the given type, keyed by its id, into the task.
	public static void a(c engineTask, a_2 taskInfo, a.b.a.d.b.b.h originType) throws RemoteException {
		// A fresh array is built even when the count is zero, so c.a is still called with an empty
		// array for that type.
		SparseArray<b> listeners = new SparseArray<b>();
		for (int i = 0; i < taskInfo.a(originType.ordinal()); i++) {
			j listener = taskInfo.a(originType.ordinal(), i);
			// Null entries are skipped. Listeners with equal a() ids share one slot, and the later
			// index wins because SparseArray.put replaces: indexes 0 and 2 both reporting 7 leave
			// only index 2 under key 7.
			if (listener != null) {
				listeners.put(listener.a(), a(listener));
			}
		}
		engineTask.a(listeners, originType);
	}

	public static d a(ac downloadHandler) {
		if (downloadHandler == null) return null;
		return new e$n(downloadHandler);
	}

	public static a.b.a.d.b.d.q a(m downloadProgress) {
		if (downloadProgress == null) return null;
		return new e$o(downloadProgress);
	}

	/**
	 * Used by e$1.l() on the value it reads from a_5.r().
	 */
	public static m a(a.b.a.d.b.d.q engineProgress) {
		if (engineProgress == null) return null;
		return new e$9(engineProgress);
	}

	public static i a(ai downloadChunkCheck) {
		if (downloadChunkCheck == null) return null;
		return new e$a(downloadChunkCheck);
	}

	public static a.b.a.d.b.e.j a(f downloadByteSource) {
		if (downloadByteSource == null) return null;
		return new e$b(downloadByteSource);
	}

	public static r a(g downloadRetry) {
		if (downloadRetry == null) return null;
		return new e$c(downloadRetry);
	}

	public static a.b.a.d.b.d.c a(k downloadJsonCallback) {
		if (downloadJsonCallback == null) return null;
		return new e$d(downloadJsonCallback);
	}

	public static v a(h downloadUriResolver) {
		if (downloadUriResolver == null) return null;
		return new e$j(downloadUriResolver);
	}

	public static x a(w downloadInterceptor) {
		if (downloadInterceptor == null) return null;
		return new e$e(downloadInterceptor);
	}

	public static com.ss.android.socialbase.downloader.d.v a(a.b.a.d.b.d.w engineCallback) {
		if (engineCallback == null) return null;
		return new e$16(engineCallback);
	}

	public static am a(a.b.a.d.b.d.k engineProgress) {
		if (engineProgress == null) return null;
		return new e$17(engineProgress);
	}

	public static a.b.a.d.b.d.k a(am downloadProgress) {
		if (downloadProgress == null) return null;
		return new e$f(downloadProgress);
	}

	public static t a(q downloadRangeHandler) {
		if (downloadRangeHandler == null) return null;
		return new e$g(downloadRangeHandler);
	}

	public static p a(a.b.a.d.b.d.s engineCompletion) {
		if (engineCompletion == null) return null;
		return new e$20(engineCompletion);
	}

	public static s a(ak engineSpeedProvider) {
		if (engineSpeedProvider == null) return null;
		return new e$h(engineSpeedProvider);
	}

	public static y a(com.ss.android.socialbase.downloader.d.i downloadPauseCheck) {
		if (downloadPauseCheck == null) return null;
		return new e$i(downloadPauseCheck);
	}

	/**
	 * Used by a(a_2) and the per-type helper to turn each j listener into a b for c.
	 */
	public static b a(j downloadListener) {
		if (downloadListener == null) return null;
		return new e$k(downloadListener);
	}
}
