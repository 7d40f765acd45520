/*
 * Runnable that looks up agentId in the SocialAgentManager singleton and passes the stored action
 * to that agent along with a SocialAgentManager$13$1 callback.
 */
package com.sdk.agent;

import com.qgv.webbridge.WebBridgeListener;

public class SocialAgentManager$13 
	implements Runnable
{
	public final int agentId;

	public final int action;

	public SocialAgentManager$13(SocialAgentManager paramSocialAgentManager, int paramInt1, int paramInt2)
	{
		agentId = paramInt1;
		action = paramInt2;
	}

	@Override
	public void run()
	{
		WebBridgeListener localWebBridgeListener = SocialAgentManager.getInstance().getAgent(agentId);
		// An id with no registered agent returns null, and the action is then dropped without any
		// error.
		if (localWebBridgeListener != null)
			localWebBridgeListener.handleAction(action, new SocialAgentManager$13$1(this));
	}
}
