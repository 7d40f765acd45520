/*
 * Callback that SocialAgentManager$2 passes to setStatus for any nonzero status; when invoked it
 * gives the JsBridge a new, empty parameter map.
 */
package com.sdk.agent;

import java.util.HashMap;

import app.core.hook.Callback;
import app.core.hook.JsBridge;

public class SocialAgentManager$2$1_ 
	implements Callback
{
	public final SocialAgentManager$2 outer;

	public SocialAgentManager$2$1_(SocialAgentManager$2 paramSocialAgentManager$2)
	{
		this.outer = paramSocialAgentManager$2;
	}

	@Override
	public void onParams(JsBridge paramJsBridge)
	{
		paramJsBridge.setParams(new HashMap<>());
		throw null;
	}
}
