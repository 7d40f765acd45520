/*
 * Runs the pay call through reflection on a worker thread, then posts one of three UI-thread tasks
 * chosen by the parsed result status. The class is loaded by name and built with the fragment's
 * Activity, and its (String, boolean) method is called with payInfo and true. The posted tasks
 * read this task's fields back.
 */
package com.xiaomi.hy.dj.fragment;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.hy.dj.model.PayResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import StringTable2.codec.codec.decoder.decoder.StringDecoder;
import StringTable2.codec.codec.decoder.decoder.StringDecoder2;

public class HyAlipayFragmentPayTask implements Runnable
{
	public final HyAlipayFragment fragment;
	public final String payInfo;
	public final String payType;

	public HyAlipayFragmentPayTask(HyAlipayFragment fragment, String payInfo, String payType)
	{
		this.fragment = fragment;
		this.payInfo = payInfo;
		this.payType = payType;
	}

	@Override
	public void run()
	{
		try
		{
			Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, 239));
			Constructor constructor = clazz.getConstructor(new Class[] { Activity.class });
			Object alipay = constructor.newInstance(new Object[] { fragment.getActivity() });
			//调用支付接口，获取支付结果
			Method method = clazz.getMethod(StringDecoder2.decode(new byte[]{}, 1), new Class[] { String.class, Boolean.TYPE });
			String result = (String)method.invoke(alipay, new Object[] { payInfo, Boolean.valueOf(true) });
			PayResult payResult = new PayResult(result);
			String resultStatus = payResult.getResultStatus();
			Logger.d(Logger.DEF_TAG, StringDecoder.decode(new byte[]{}, 55) + payResult.toString());
			// Status checks run in order: one value starts a result query, a second posts
			// HyAlipayFragmentStatusTask, and any other goes to the fallback task; a null status
			// throws into the catch.
			if (resultStatus.equals(StringDecoder.decode(new byte[]{}, 224)))
			{
				fragment.getActivity().runOnUiThread(new HyAlipayFragmentQueryTask(this));
				return;
			}
			if (resultStatus.equals(StringDecoder2.decode(new byte[]{}, 187)))
			{
				fragment.getActivity().runOnUiThread(new HyAlipayFragmentStatusTask(this));
				return;
			}
			fragment.getActivity().runOnUiThread(new HyAlipayFragmentFallbackTask(this));
			return;
		}
		catch (Exception e)
		{
			// Any failure, such as a missing class or method, is only logged and no UI task is
			// posted, so the fragment gets no callback from this run.
			e.printStackTrace();
			Logger.e(StringDecoder2.decode(new byte[]{}, 27), StringDecoder2.decode(new byte[]{}, 246));
		}
	}
}
