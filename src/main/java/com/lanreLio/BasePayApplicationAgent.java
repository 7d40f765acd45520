package com.lanreLio;

import android.app.Application;
import android.content.Context;

/** The application-time part of a pay agent (MiApplicationAgent): SDK set-up before any activity exists. */
public abstract class BasePayApplicationAgent {

    public abstract void onCreate(Application application);

    public abstract void attachBaseContext(Application application, Context base);

    public abstract int getPayType();
}
