/*
 * Callback that SocialAgentManager$13 hands to an agent's handleAction; when invoked it gives the
 * JsBridge a new, empty parameter map.
 */
package com.sdk.agent;

import java.util.HashMap;

import app.core.hook.Callback;
import app.core.hook.JsBridge;

public class SocialAgentManager$13$1 
	implements Callback
{
	public final SocialAgentManager$13 outer;

	public SocialAgentManager$13$1(SocialAgentManager$13 paramSocialAgentManager$13)
	{
		outer = paramSocialAgentManager$13;
	}

	@Override
	public void onParams(JsBridge paramJsBridge)
	{
		paramJsBridge.setParams(new HashMap<>());
		throw null;
	}
}
