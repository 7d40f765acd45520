package com.xiaomi.hy.dj.fragment;

import app.asset.cache.Logger2;

import app.asset.cache.StringDecoder2;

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
		Logger2.d(Logger2.DEF_TAG, StringDecoder2.decode(new byte[]{}, 61));
		payTask.fragment.dialog.setMessage(StringDecoder2.decode(new byte[]{}, 234));
		payTask.fragment.queryResult(payTask.payType, 4000L, 1000L);
	}
}
