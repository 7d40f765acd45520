/*
 * Callback that SocialAgentManager$2 passes to attachCallback when its status is zero; when
 * invoked it gives the JsBridge a new, empty parameter map.
 */
package com.sdk.agent;

import java.util.HashMap;

import app.core.hook.Callback;
import app.core.hook.JsBridge;

public class SocialAgentManager$2$1 
	implements Callback
{
	public final SocialAgentManager$2 outer;

	public SocialAgentManager$2$1(SocialAgentManager$2 paramSocialAgentManager$2)
	{
		outer = paramSocialAgentManager$2;
	}

	@Override
	public void onParams(JsBridge paramJsBridge)
	{
		paramJsBridge.setParams(new HashMap<>());
		throw null;
	}
}
