/*
 * Returns the ID held by the d singleton and tests whether two values returned by l.a are both
 * non-empty.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.l;

import shell.common.common.core.core.StringDecoder;
import shell.common.common.core.core.StringDecoder2;

public class c extends a {
    public static final String a = null;
    public static final String b = null;


    @Override
    public String a(Context context) {
        // Only the first caller's context builds the singleton; later contexts are ignored.
        return d.b(context).a();
    }



    public static boolean a() {
        return !TextUtils.isEmpty(l.a(StringDecoder2.decode(new byte[]{}, 136)))
                && !TextUtils.isEmpty(l.a(StringDecoder.decode(new byte[]{}, 184)));
    }
}
