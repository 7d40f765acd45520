/*
 * Starts a payment on a background thread and reacts to one query outcome. onPay logs the request
 * and hands payInfo and payType to a HyAlipayFragmentPayTask on a new Thread, which keeps the
 * blocking pay call off the caller's thread. onQuery turns one specific result string into report
 * and error callback code 169.
 */
package com.xiaomi.hy.dj.fragment;

import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;

import StringTable2.codec.codec.decoder.decoder.StringDecoder;
import StringTable2.codec.codec.decoder.decoder.StringDecoder2;

public class HyAlipayFragment extends BaseFragment{

	public static final String TAG = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onPay(final String payType, String payInfo, String data_base64){

		final String payInfo2 = payInfo;
		Logger.e(Logger.DEF_TAG,StringDecoder2.decode(new byte[]{}, 51)+payInfo2 + StringDecoder.decode(new byte[]{}, 125) + data_base64);
		Runnable payRunnable = new HyAlipayFragmentPayTask(this, payInfo2, payType);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	
	}

	@Override
	public void onQuery(String result) {
		Logger.d(Logger.DEF_TAG, StringDecoder.decode(new byte[]{}, 22)+result);
		// Only an exact match triggers the error path, and any other result is only logged; a null
		// result throws here.
		if(result.equals(StringDecoder2.decode(new byte[]{}, 163))){
			Logger.d(Logger.DEF_TAG, StringDecoder.decode(new byte[]{}, 104));
			ReporterUtils.getInstance().report(169);
			callbackErrorcode(169);
		}
	}
	
}
