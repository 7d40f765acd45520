/*
 * Runs on the UI thread after the pay call matched the query status: it updates the fragment's
 * dialog message and calls fragment.queryResult for the task's payType with the fixed arguments
 * 4000L and 1000L.
 */
package com.xiaomi.hy.dj.fragment;

import com.xiaomi.gamecenter.sdk.log.Logger;

import StringTable2.codec.codec.decoder.decoder.StringDecoder2;

public class HyAlipayFragmentQueryTask implements Runnable
{
	public final HyAlipayFragmentPayTask payTask;

	public HyAlipayFragmentQueryTask(HyAlipayFragmentPayTask payTask)
	{
		this.payTask = payTask;
	}

	@Override
	public void run()
	{
		Logger.d(Logger.DEF_TAG, StringDecoder2.decode(new byte[]{}, 61));
		payTask.fragment.dialog.setMessage(StringDecoder2.decode(new byte[]{}, 234));
		payTask.fragment.queryResult(payTask.payType, 4000L, 1000L);
	}
}
