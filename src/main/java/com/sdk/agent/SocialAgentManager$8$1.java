/*
 * Callback that SocialAgentManager$8 passes to detachCallback; when invoked it gives the JsBridge
 * a new, empty parameter map.
 */
package com.sdk.agent;

import java.util.HashMap;

import app.core.hook.Callback;
import app.core.hook.JsBridge;

public class SocialAgentManager$8$1 
	implements Callback
{
	public final SocialAgentManager$8 outer;

	public SocialAgentManager$8$1(SocialAgentManager$8 paramSocialAgentManager$8)
	{
		outer = paramSocialAgentManager$8;
	}

	@Override
	public void onParams(JsBridge paramJsBridge)
	{
		paramJsBridge.setParams(new HashMap<>());
		throw null;
	}
}
