/*
 * Runnable that looks up agentId in the SocialAgentManager singleton and calls detachCallback with
 * a SocialAgentManager$8$1 when an agent is registered; otherwise it does nothing.
 */
package com.sdk.agent;

import com.qgv.webbridge.WebBridgeListener;

public class SocialAgentManager$8 
	implements Runnable
{
	public final int agentId;

	public SocialAgentManager$8(SocialAgentManager paramSocialAgentManager, int paramInt)
	{
		agentId = paramInt;
	}

	@Override
	public void run()
	{
		WebBridgeListener localWebBridgeListener = SocialAgentManager.getInstance().getAgent(agentId);
		if (null != localWebBridgeListener)
			localWebBridgeListener.detachCallback(new SocialAgentManager$8$1(this));
	}
}
